/*
 * Four suits; getNumber gives the declaration position, Cherves 0 to Trephs 3.
 */
package com.pellavo.game.am;

public enum Colour {
	Cherves, Bubs, Picks, Trephs;

	public int getNumber() {
		return ordinal();
	}
}
