/*
 * Checks the move rules of Functions and the hand order of MyComparator on hand-built cards, with
 * Picks as trump. Functions reads the shared table list, so tests add table cards to change what
 * it offers; JUnit builds a fresh instance for each test, so every test starts with an empty
 * table. The @Before step sets fixed card sizes and a CardDrawer, which the Card constructor takes
 * from ActivityMain.cardDrawer.
 */
package com.pellavo.game.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pellavo.game.am.activities.ActivityMain;
import com.pellavo.game.am.activities.CustomProgressbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rules Functions and the comparators give the players, with trumps in Picks.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	Context ctx;
	List<Card> table = new ArrayList<Card>();
	Functions functions = new Functions(table, Colour.Picks);

	@Before
	public void drawCards() {
		ctx = RuntimeEnvironment.getApplication();
		Card.CARD_WIDTH = 61;
		Card.CARD_HEIGHT = 85;
		ActivityMain.cardDrawer = new CardDrawer(ctx, new CustomProgressbar(ctx), 61, 85);
	}

	Card card(int weight, Colour colour) {
		return new Card(ctx, ActivityMain.cardDrawer, weight, colour, null, false);
	}

	@Test
	public void beatsWithAHigherCardOfTheSuitOrATrumpOnANonTrump() {
		Card nine = card(9, Colour.Cherves);
		Card trumpSix = card(6, Colour.Picks);
		Card trumpQueen = card(12, Colour.Picks);
		List<Card> hand = List.of(card(6, Colour.Cherves), nine, card(13, Colour.Bubs), trumpQueen, trumpSix);
		table.add(card(7, Colour.Cherves));
		// The lowest card that beats comes first, trumps last and by weight among themselves
		assertEquals(List.of(nine, trumpSix, trumpQueen), functions.beatVariants(hand));
		// Only the last card on the table is to be beaten; a trump only by a higher trump
		table.add(card(10, Colour.Picks));
		assertEquals(List.of(trumpQueen), functions.beatVariants(hand));
	}

	@Test
	public void throwsOnlyRanksOnTheTable() {
		Card seven = card(7, Colour.Trephs);
		Card nine = card(9, Colour.Picks);
		List<Card> hand = List.of(nine, card(10, Colour.Cherves), seven);
		// An empty table has no rank to throw onto, so nothing is offered; with 7s and a 9 on the
		// table, the hand's seven and nine qualify in weight order and its ten does not.
		assertTrue(functions.throwVariants(hand).isEmpty());
		table.add(card(7, Colour.Cherves));
		table.add(card(9, Colour.Bubs));
		table.add(card(7, Colour.Bubs));
		assertEquals(List.of(seven, nine), functions.throwVariants(hand));
	}

	@Test
	public void theHigherTrumpLeadsFirst() {
		List<Card> user = List.of(card(13, Colour.Picks), card(14, Colour.Cherves));
		List<Card> other = List.of(card(12, Colour.Picks), card(6, Colour.Picks));
		// The king of trumps outranks the queen, so its holder leads (0 when first, 1 when
		// second); with no trump on either side the result is 1.
		assertEquals(0, functions.getFirstCourse(user, other));
		assertEquals(1, functions.getFirstCourse(other, user));
		List<Card> noTrump = List.of(card(14, Colour.Bubs));
		assertEquals(1, functions.getFirstCourse(noTrump, noTrump));
	}

	@Test
	public void handsGroupSuitsAndLeadsTryLowNonTrumpsFirst() {
		Card trump = card(6, Colour.Picks);
		Card ace = card(14, Colour.Cherves);
		Card six = card(6, Colour.Cherves);
		Card seven = card(7, Colour.Trephs);
		Card nine = card(9, Colour.Trephs);
		List<Card> hand = new ArrayList<Card>(List.of(trump, nine, ace, seven, six));
		// courseVariants lists the non-trumps by weight across suits with the trump last, and
		// leaves the order of the hand it was given unchanged; MyComparator instead groups each
		// suit by weight and puts trumps at the end.
		assertEquals(List.of(six, seven, nine, ace, trump), functions.courseVariants(hand));
		assertEquals(List.of(trump, nine, ace, seven, six), hand);
		Collections.sort(hand, new MyComparator(Colour.Picks));
		assertEquals(List.of(six, ace, seven, nine, trump), hand);
	}
}
