/*
 * A list whose add inserts at the current size and always returns true.
 */
package com.pellavo.game.am;

import com.pellavo.game.am.activities.ActivityMain;

import java.util.ArrayList;

public class MyPlayerList<E> extends ArrayList<E> {

	ActivityMain currentFrame;

	public MyPlayerList(int who) {

	}

	@Override
	public boolean add(E e) {
		add(size(), e);
		return true;
	}

}
