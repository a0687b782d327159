/*
 * Deals a freshly shuffled 36-card deck into a MyPackList, takes the trump suit from its first
 * card and passes the deck to the screen; clearPack empties everything for the next deal.
 */
package com.pellavo.game.am;

import android.util.Log;

import com.pellavo.game.am.activities.ActivityMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Pack {
	private List<Card> pack;
	private List<Card> tempPack;
	private ActivityMain currentFrame;
	public Colour trump; /* козырь */
	String TAG = "PACK_CLASS";

	public Pack(ActivityMain mainFrame) {
		currentFrame = mainFrame;
		pack = new MyPackList<Card>(currentFrame);
		tempPack = new ArrayList<Card>();

	}

	/** Распределение КАРТ **/
	public void distributeCards() {
		// Reset so that the first card added below is the only one shown face up.
		MyPackList.addedCount = 0;
		/* создаем каждую карту колоды */
		for (int i = 6; i <= 14; i++) {
			for (int j = 0; j <= 3; j++) {
				Card currentCard = new Card(currentFrame.getApplicationContext(), ActivityMain.cardDrawer,  i, j == 0 ? Colour.Cherves
						: j == 1 ? Colour.Bubs : j == 2 ? Colour.Picks : j == 3 ? Colour.Trephs : Colour.Cherves, currentFrame, false);

				tempPack.add(currentCard);

			}
		}

		// tempPack is emptied only by clearPack, so clearPack must run before a repeated deal, or
		// the earlier cards are shuffled in again with the new ones.
		Collections.shuffle(tempPack);
		for (Card currentCard : tempPack) {
			pack.add(currentCard);
		}

		/** Определение козыря* */

		Card trumpCard = pack.get(0);

		// An ace on top moves to the end and the new first card becomes the trump; because the
		// move goes through add, the ace ends up face down.
		if (trumpCard.GetWeight() == 14) {
			pack.remove(trumpCard);
			pack.add(trumpCard);
			trumpCard = pack.get(0);
		}
		trumpCard.setShirt(false);
		trump = trumpCard.GetColour();
		currentFrame.addToPanelPack(pack);

		Log.d(TAG, "Trump " + trumpCard.toString());
	}

	/**
	 * Очистка колоды
	 * */
	public void clearPack() {
		pack.clear();
		tempPack.clear();
		trump = null;
	}

	public Colour getTrump() {
		return trump;
	}

	public List<Card> getPack() {
		return pack;
	}
}
