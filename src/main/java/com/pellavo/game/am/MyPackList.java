/*
 * A card list whose add shows the face only of the first card added since the static addedCount
 * was reset, and turns every later card back side up.
 */
package com.pellavo.game.am;

import com.pellavo.game.am.activities.ActivityMain;

import java.util.ArrayList;

/**
 * Класс списка, переопределенный
 */
public class MyPackList<E> extends ArrayList<E>
{
	/**
	 * Static, so it is shared by every list; Pack resets it to 0 before each deal.
	 */
	static int addedCount = 0;
	public ActivityMain currentFrame;

	public MyPackList(ActivityMain currFrame) {
		currentFrame = currFrame;
	}

	@Override
	public boolean add(E e) {

		add(size(), e);
		Card currentCard = (Card) e;
		if (addedCount == 0) {
			currentCard.setShirt(false);
		} else {

			currentCard.setShirt(true);
		}
		++addedCount;

		return true;
	}
}
