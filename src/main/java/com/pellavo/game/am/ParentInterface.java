/*
 * What the game asks of a hand holder, user or bot: leading, adding and beating cards, drawing,
 * taking the table, and the give, take and outgame flags.
 */
package com.pellavo.game.am;

import java.util.List;

public interface ParentInterface {
	public List<Card> getcards();
	public void throwUp();
	public void doCourse(ParentInterface BeatBot);
	public void doBeatOff();
	public void showCards();
	public void throwCards(int takeMax);
	public void acceptCards();
	public void clearCards();
	public void setoutgame(boolean value);
	public void setgive(boolean value);
	public void settake(boolean value);
	public boolean getoutgame();
	public boolean getgive();
	public boolean gettake();
	public String getName();
}
