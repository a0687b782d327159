/*
 * Robolectric scenarios that play ActivityMain through the helpers in Play. Each test launches the
 * start screen and opens a game from its menu, dealing again until a predicate on the fresh game
 * holds. It then taps cards and the accept and beaten labels, and checks the hands, the table,
 * currentSteps and which of the user's polling tasks is running. The players share the static
 * Variables flags and one table list, so the @After step sets Variables.isNewGame to end any
 * polling task left running, then settles before the next test.
 */
package com.pellavo.game.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellavo.game.am.activities.ActivityMain;
import com.pellavo.game.am.activities.ActivityStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	ActivityStart start;

	@Before
	public void launch() throws Exception {
		start = Play.launcher();
	}

	@After
	public void endTasks() throws Exception {
		Variables.isNewGame = true;
		Play.settle();
	}

	/**
	 * The computer leads inside onCreate and puts its card on fields[0] at once, so an empty table
	 * means the user leads; passing false asks for a deal where the computer has already led.
	 */
	ActivityMain newGame(boolean userLeads) throws Exception {
		return Play.open(start, R.id.tvMainNewGame, m -> (m.fields[0].getChildCount() == 0) == userLeads).get();
	}

	/**
	 * A game of two users where players.get(leader) leads and holds a card the other can beat.
	 */
	ActivityMain friendsGame(int leader) throws Exception {
		// Opens the two-user mode and deals again until the leader's courcetask is running,
		// meaning that player is to lead, and the leader holds a card the other can beat.
		return Play.open(start, R.id.tvMainPlayWithFriends, m -> Play.waiting(((SimplePlayer) m.players.get(leader)).courcetask)
				&& beatable(m, m.players.get(leader), m.players.get(1 - leader)) != null).get();
	}

	@Test
	public void dealsSixEachWithTheTrumpFaceUpUnderThePack() throws Exception {
		ActivityMain main = Play.open(start, R.id.tvMainNewGame, m -> true).get();
		List<Card> pack = main.currentPack.getPack();
		List<Card> user = main.players.get(0).getcards();
		List<Card> bot = new ArrayList<Card>(main.players.get(1).getcards());
		List<Card> table = ((ParentClass) main.players.get(0)).currentTable;
		Colour trump = main.currentPack.getTrump();
		Set<Card> all = new HashSet<Card>(pack);
		all.addAll(user);
		all.addAll(bot);
		all.addAll(table);
		// Thirty-six distinct cards across the pack, the hands and the table show that nothing was
		// dealt twice; the computer may already have led one of its six.
		assertEquals(36, all.size());
		assertEquals(24, pack.size());
		assertEquals("24", main.tvCardCount.getText().toString());
		assertEquals(6, user.size());
		assertEquals(6, bot.size() + table.size());

		// The trump is the panel's first child and face up, while every other pack card and the
		// computer's hand stay face down.
		assertSame(pack.get(0), ((ViewGroup) main.findViewById(R.id.panelPack)).getChildAt(0));
		assertFalse(pack.get(0).isShirt);
		assertEquals(trump, pack.get(0).GetColour());
		for (Card card : pack.subList(1, pack.size()))
			assertTrue(card.isShirt);
		for (Card card : user)
			assertFalse(card.isShirt);
		for (Card card : bot)
			assertTrue(card.isShirt);
		for (List<Card> hand : List.of(user, bot)) {
			List<Card> sorted = new ArrayList<Card>(hand);
			Collections.sort(sorted, new MyComparator(trump));
			assertEquals(sorted, hand);
		}
		// The computer led at once when it holds the higher trump
		bot.addAll(table);
		// With the led card back in the computer's hand, getFirstCourse sees the hands onCreate
		// used, and its answer 1 must match a card already on the table.
		assertEquals(new Functions(table, trump).getFirstCourse(user, bot) == 1, !table.isEmpty());
	}

	@Test
	public void userAttackIsBeatenOrTakenAndBeatenPassesTheTurn() throws Exception {
		ActivityMain main = newGame(true);
		SimplePlayer user = (SimplePlayer) main.players.get(0);
		List<Card> bot = main.players.get(1).getcards();
		List<Card> table = user.currentTable;
		Colour trump = main.currentPack.getTrump();
		// Tries up to nine leads, because the computer may take a lead instead of beating it, and
		// a taken round leaves the user leading again.
		for (int round = 1; round < 10; round++) {
			Card lead = user.getcards().get(0);
			int botCards = bot.size();
			Play.tap(lead);
			assertSame(lead, table.get(0));
			assertSame(main.fields[0], lead.getParent());
			// Whether the computer beat or took, the user as attacker is now polling to throw more
			// or stop.
			assertTrue(Play.waiting(user.throwtask));
			// Variables.isAccept holds the defender's take, which endRound reads to hand the table
			// over instead of clearing it.
			if (Variables.isAccept) {
				// Taken: the table goes to the computer and the user leads again
				Play.tap(main, R.id.tvBeaten);
				assertTrue(bot.contains(lead));
				assertTrue(table.isEmpty());
				assertEquals(6, user.getcards().size());
				assertTrue(Play.waiting(user.courcetask));
				continue;
			}
			Card beat = table.get(1);
			// A beat is a higher card of the lead's suit, or a trump when the suits differ; for
			// example, a 9 beats a 7 of the same suit.
			assertTrue(beat.GetColour() == lead.GetColour() ? beat.GetWeight() > lead.GetWeight() : beat.GetColour() == trump);
			Play.tap(main, R.id.tvBeaten);
			// Beaten: both drew back to six, the computer drawing after the user, and leads the next round
			assertEquals(round, main.currentSteps);
			assertEquals(6, user.getcards().size());
			// The computer spent one card beating, drew up to six only if below six, then spent
			// one leading: 6 gives 5, 6, 5 and 8 gives 7, 7, 6, which is max(botCards - 1, 6) - 1.
			assertEquals(Math.max(botCards - 1, 6) - 1, bot.size());
			assertEquals(1, table.size());
			assertFalse(table.contains(lead) || table.contains(beat));
			// The new lead on the table is the computer's, so the user is polling to defend.
			assertTrue(Play.waiting(user.waittask));
			return;
		}
		throw new AssertionError("the computer took every lead");
	}

	@Test
	public void computerAttackWaitsForAnAllowedCard() throws Exception {
		// Deals again until the computer has led and the user can beat it with one to five of six
		// cards, so at least one card is refused and one allowed.
		ActivityMain main = Play.open(start, R.id.tvMainNewGame, m -> {
			ParentClass user = (ParentClass) m.players.get(0);
			int allowed = user.currentTable.isEmpty() ? 0 : user.functions.beatVariants(user.getcards()).size();
			return allowed > 0 && allowed < 6;
		}).get();
		SimplePlayer user = (SimplePlayer) main.players.get(0);
		List<Card> table = user.currentTable;
		List<Card> allowed = user.functions.beatVariants(user.getcards());
		List<Card> refused = new ArrayList<Card>(user.getcards());
		refused.removeAll(allowed);

		// A refused card leaves the polling task running, and settle waits for that task to end,
		// so a short sleep lets the task see the tap instead; CourseCard stays null because
		// nothing was played.
		refused.get(0).performClick();
		Thread.sleep(200);
		assertNull(Variables.CourseCard);
		assertTrue(Play.waiting(user.waittask));
		Card beat = allowed.get(0);
		Play.tap(beat);
		assertFalse(user.getcards().contains(beat));
		if (table.isEmpty()) {
			// Nothing more to throw: the round is beaten and the user leads
			assertEquals(1, main.currentSteps);
			assertTrue(Play.waiting(user.courcetask));
		} else {
			// Otherwise the computer threw one more card onto the lead and the beat, and the user
			// is polling to beat it too.
			assertSame(beat, table.get(1));
			assertEquals(3, table.size());
			assertTrue(Play.waiting(user.waittask));
		}
	}

	@Test
	public void userTakesWhatTheComputerThrows() throws Exception {
		ActivityMain main = newGame(false);
		SimplePlayer user = (SimplePlayer) main.players.get(0);
		List<Card> table = user.currentTable;
		Card lead = table.get(0);
		// Tapping accept sets Variables.isAccept, which lets the computer throw onto the cards
		// being taken before the round ends.
		Play.tap(main, R.id.tvAccept);
		// The computer threw in what it would, then refilled and leads again
		assertTrue(user.getcards().contains(lead));
		assertTrue(user.getcards().size() > 6);
		assertFalse(lead.isShirt);
		// The computer refilled to six as attacker, then spent one on its new lead.
		assertEquals(5, main.players.get(1).getcards().size());
		assertEquals(1, table.size());
		assertEquals(1, main.currentSteps);
		assertTrue(Play.waiting(user.waittask));
	}

	@Test
	public void computerKeepsItsTrumpsEarlyAndBeatsWithThemLater() throws Exception {
		// Plays the same position at round counts 0 and 9, because the computer's choice reads
		// currentSteps; each pass opens a fresh game and leaves it at the end.
		for (int steps : new int[] { 0, 9 }) {
			ActivityMain main = Play.open(start, R.id.tvMainNewGame, m -> m.fields[0].getChildCount() == 0
					&& below10(m, m.currentPack.getPack(), true) != null && below10(m, m.players.get(0).getcards(), false) != null).get();
			Card lowTrump = below10(main, main.currentPack.getPack(), true);
			Card lead = below10(main, main.players.get(0).getcards(), false);
			// The computer's only card is a trump that beats the lead
			main.currentSteps = steps;
			main.currentPack.getPack().remove(lowTrump);
			main.players.get(1).getcards().clear();
			main.players.get(1).getcards().add(lowTrump);
			Play.tap(lead);
			// At round 0 the computer takes rather than spend its only trump, leaving just the
			// lead; at round 9 it beats with that trump.
			assertEquals(steps == 0, Variables.isAccept);
			assertEquals(steps == 0 ? List.of(lead) : List.of(lead, lowTrump), ((ParentClass) main.players.get(0)).currentTable);
			Play.leave(main);
		}
	}

	@Test
	public void theGameEndsOnlyWhenThePackIsEmptyAndAHandIs() throws Exception {
		ActivityMain main = newGame(true);
		SimplePlayer user = (SimplePlayer) main.players.get(0);
		ParentInterface bot = main.players.get(1);
		List<Card> botCards = new ArrayList<Card>(bot.getcards());
		bot.getcards().clear();
		// The game must not end while the pack holds cards, even with the computer's hand empty,
		// nor when the pack is empty but both hands hold cards.
		assertFalse(main.testForWin());
		main.currentPack.getPack().clear();
		bot.getcards().addAll(botCards);
		assertFalse(main.testForWin());
		bot.getcards().clear();
		// Both conditions now hold; the computer being out counts as its win and the user's loss.
		assertTrue(main.testForWin());
		assertTrue(bot.getoutgame() && !user.getoutgame());
		assertEquals(main.getString(R.string.lose), Play.say(main, R.id.tvUserSay));
		assertEquals(main.getString(R.string.win), Play.say(main, R.id.tvBotSay));
		Play.settle();
		assertFalse(Play.waiting(user.courcetask));
	}

	@Test
	public void theAttackerDrawsTheLastCardsFirst() throws Exception {
		ActivityMain main = friendsGame(0);
		List<Card> pack = main.currentPack.getPack();
		// Only the pack's last card is kept, so exactly one card is left to draw when the round
		// ends.
		Card last = pack.get(pack.size() - 1);
		pack.retainAll(List.of(last));
		Play.tap(beatable(main, main.players.get(0), main.players.get(1)));
		Play.tap(Play.firstActive(main.players.get(1).getcards()));
		Play.tap(main, R.id.tvBeaten);
		// The attacker refills first and takes the single card; the defender, down to five, finds
		// the pack empty, and the count label hides.
		assertTrue(main.players.get(0).getcards().contains(last));
		assertEquals(5, main.players.get(1).getcards().size());
		assertEquals(View.INVISIBLE, main.tvCardCount.getVisibility());
	}

	@Test
	public void aGamePlayedToItsEndReportsTheResultAndStops() throws Exception {
		ActivityMain main = Play.open(start, R.id.tvMainNewGame, m -> true).get();
		SimplePlayer user = (SimplePlayer) main.players.get(0);
		ParentInterface bot = main.players.get(1);
		// Plays the user's side until someone is out, capped at 2000 moves: defend with the first
		// active card or take when none is, stop throwing when asked, and otherwise lead the first
		// card.
		for (int step = 0; !user.getoutgame() && !bot.getoutgame(); step++) {
			assertTrue(step < 2000);
			if (Play.waiting(user.waittask)) {
				Card card = Play.firstActive(user.getcards());
				if (card == null)
					Play.tap(main, R.id.tvAccept);
				else
					Play.tap(card);
			} else if (Play.waiting(user.throwtask)) {
				Play.tap(main, R.id.tvBeaten);
			} else {
				Play.tap(user.getcards().get(0));
			}
		}
		assertTrue(main.currentPack.getPack().isEmpty());
		assertEquals(user.getcards().isEmpty(), user.getoutgame());
		assertEquals(bot.getcards().isEmpty(), bot.getoutgame());
		// Still holding cards is a loss, both hands empty is a draw, and only the user out is a
		// win.
		int result = !user.getoutgame() ? R.string.lose : bot.getoutgame() ? R.string.draw : R.string.win;
		assertEquals(main.getString(result), Play.say(main, R.id.tvUserSay));

		int onTable = user.currentTable.size();
		// A step posted after the end reaches nextStep, which returns at once on isEnd, so the
		// table keeps its size and no user task starts.
		main.showDlgStep(false, true, false, false, false);
		Play.settle();
		assertEquals(onTable, user.currentTable.size());
		assertFalse(Play.waiting(user.waittask) || Play.waiting(user.throwtask) || Play.waiting(user.courcetask));
	}

	@Test
	public void backLeavesTheGameForTheMenu() throws Exception {
		ActivityMain main = newGame(false);
		SimplePlayer user = (SimplePlayer) main.players.get(0);
		main.onBackPressed();
		Play.settle();
		assertTrue(main.isFinishing());
		assertEquals(ActivityStart.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(user.getcards().isEmpty() && main.players.get(1).getcards().isEmpty());
		assertTrue(main.currentPack.getPack().isEmpty());
		assertFalse(Play.waiting(user.waittask));
	}

	@Test
	public void twoPlayersBeatAndTakeWithBothHandsFaceUp() throws Exception {
		ActivityMain main = friendsGame(1);
		SimplePlayer first = (SimplePlayer) main.players.get(0);
		SimplePlayer second = (SimplePlayer) main.players.get(1);
		List<Card> table = first.currentTable;
		// With player 1 as a user, its hand lies on panelBot face up, unlike the computer's.
		assertSame(main.panelBot, second.getcards().get(0).getParent());
		assertFaceUp(main);

		// The second leads, the first beats with a tapped card, the round is beaten and both refill
		Play.tap(beatable(main, second, first));
		assertTrue(Play.waiting(first.waittask));
		Card beat = Play.firstActive(first.getcards());
		Play.tap(beat);
		assertSame(beat, table.get(1));
		assertTrue(Play.waiting(second.throwtask));
		Play.tap(main, R.id.tvBeaten);
		// A beaten round clears the table, both refill to six and the turn passes, so the first
		// user leads next.
		assertTrue(table.isEmpty());
		assertEquals(6, first.getcards().size());
		assertEquals(6, second.getcards().size());
		assertFaceUp(main);

		// Now the first leads and the second takes
		Card lead = first.getcards().get(0);
		Play.tap(lead);
		assertTrue(Play.waiting(second.waittask));
		Play.tap(main, R.id.tvAccept);
		assertTrue(Play.waiting(first.throwtask));
		Play.tap(main, R.id.tvBeaten);
		assertTrue(second.getcards().contains(lead));
		// The second held six and took the one lead, making seven; taking kept the first as
		// leader, in the second round played.
		assertEquals(7, second.getcards().size());
		assertEquals(2, main.currentSteps);
		assertTrue(Play.waiting(first.courcetask));
		assertFaceUp(main);
	}

	@Test
	public void soundIconSwitchesTheSoundAndTheMusic() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Gives every media source a 500 ms length so the shadow players can prepare and play, and
		// records each MediaPlayer as it is created.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		SharedPreferences preferences = RuntimeEnvironment.getApplication()
				.getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0);
		preferences.edit().putBoolean("isSound", false).commit();
		ActivityController<ActivityMain> game = Play.open(start, R.id.tvMainNewGame, m -> true);
		ImageView icon = (ImageView) game.get().findViewById(R.id.ivSound);
		assertEquals(android.R.drawable.ic_lock_silent_mode, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertTrue(players.isEmpty());

		icon.performClick();
		assertTrue(preferences.getBoolean("isSound", false));
		assertEquals(android.R.drawable.ic_lock_silent_mode_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// The newest player is the music that switching sound on started.
		MediaPlayer music = players.get(players.size() - 1);
		assertTrue(music.isPlaying());
		icon.performClick();
		assertFalse(preferences.getBoolean("isSound", true));
		assertEquals(android.R.drawable.ic_lock_silent_mode, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Switching sound off releases the music player, which leaves it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());

		icon.performClick();
		music = players.get(players.size() - 1);
		assertTrue(music.isPlaying());
		game.get().onBackPressed();
		game.pause();
		// onPause stops the music, so the player started by the last switch also ends.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	/**
	 * Returns the first card whose trump status matches trump and whose weight is under 10, or
	 * null.
	 */
	static Card below10(ActivityMain main, List<Card> cards, boolean trump) {
		for (Card card : cards)
			if ((card.GetColour() == main.currentPack.getTrump()) == trump && card.GetWeight() < 10)
				return card;
		return null;
	}

	/**
	 * Puts each attacker card alone on a table of its own Functions and returns the first one the
	 * defender can beat, or null.
	 */
	static Card beatable(ActivityMain main, ParentInterface attacker, ParentInterface defender) {
		for (Card card : attacker.getcards())
			if (!new Functions(List.of(card), main.currentPack.getTrump()).beatVariants(defender.getcards()).isEmpty())
				return card;
		return null;
	}

	static void assertFaceUp(ActivityMain main) {
		for (ParentInterface player : main.players)
			for (Card card : player.getcards())
				assertFalse(card.isShirt);
	}
}
