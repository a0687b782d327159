package com.pellavo.game.am.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellavo.game.am.Card;
import com.pellavo.game.am.CardDrawer;
import com.pellavo.game.am.Functions;
import com.pellavo.game.am.MyRandom;
import com.pellavo.game.am.MyStaff;
import com.pellavo.game.am.Pack;
import com.pellavo.game.am.ParentInterface;
import com.pellavo.game.am.R;
import com.pellavo.game.am.SimpleBot;
import com.pellavo.game.am.SimplePlayer;
import com.pellavo.game.am.SoundClass;
import com.pellavo.game.am.Variables;

import java.util.ArrayList;
import java.util.List;

import myutils.activity.BaseActivity;

/**
 * Game screen: deals, lays the cards out and runs the rounds between players.get(0), the user, and
 * players.get(1), the computer or a second user.
 */
public class ActivityMain extends BaseActivity {

	public static CardDrawer cardDrawer;
	public int gameMode;
	/**
	 * Rounds played so far; the computer's rules read it.
	 */
	public int currentSteps;
	public Pack currentPack;
	public List<ParentInterface> players = new ArrayList<ParentInterface>();
	public RelativeLayout panelBot;
	/**
	 * fields[0] is the table.
	 */
	public RelativeLayout[] fields;
	public TextView tvCardCount;

	RelativeLayout panelUser;
	RelativeLayout panelPack;
	TextView[] says;
	ImageView ivSound;
	List<Card> table = new ArrayList<Card>();
	SoundClass soundClass;
	MyRandom random = new MyRandom();
	Handler handler = new Handler();
	/**
	 * Index in players of the player who leads the current round.
	 */
	int attacker;
	boolean isEnd = false;

	View.OnClickListener accept_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			soundClass.playSound(SoundClass.SOUND_CLICK);
			Variables.isAccept = true;
		}
	};

	View.OnClickListener beaten_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			soundClass.playSound(SoundClass.SOUND_CLICK);
			Variables.isBeaten = true;
		}
	};

	View.OnClickListener sound_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			soundClass.switchSound();
			soundClass.refreshSoundIcon(ivSound);
		}
	};

	// =========================================================================
	// ----------- <lifecycle_activity> --------------------------------------
	// =========================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		gameMode = getIntent().getIntExtra("gameMode", 0);
		// A game left earlier set isNewGame, which would end the new players' tasks at once.
		Variables.isNewGame = false;

		panelUser = (RelativeLayout) findViewById(R.id.panelUser);
		panelBot = (RelativeLayout) findViewById(R.id.panelBot);
		panelPack = (RelativeLayout) findViewById(R.id.panelPack);
		fields = new RelativeLayout[] { (RelativeLayout) findViewById(R.id.rlGameField) };
		tvCardCount = (TextView) findViewById(R.id.tvCardCount);
		says = new TextView[] { (TextView) findViewById(R.id.tvUserSay),
				(TextView) findViewById(R.id.tvBotSay) };
		TextView tvAccept = (TextView) findViewById(R.id.tvAccept);
		tvAccept.setOnClickListener(accept_click);
		TextView tvBeaten = (TextView) findViewById(R.id.tvBeaten);
		tvBeaten.setOnClickListener(beaten_click);
		soundClass = new SoundClass(this);
		ivSound = (ImageView) findViewById(R.id.ivSound);
		soundClass.refreshSoundIcon(ivSound);
		ivSound.setOnClickListener(sound_click);

		currentPack = new Pack(this);
		currentPack.distributeCards();
		players.add(new SimplePlayer(says[0], tvAccept, tvBeaten, panelUser, 0, table, currentPack, this));
		// The other player is the computer, or in gameMode 1 a second user on the top panel
		players.add(gameMode == 0 ? new SimpleBot(says[1], 1, table, currentPack, this)
				: new SimplePlayer(says[1], tvAccept, tvBeaten, panelBot, 1, table, currentPack, this));
		attacker = new Functions(table, currentPack.getTrump()).getFirstCourse(players.get(0).getcards(),
				players.get(1).getcards());
		playOneOf(SoundClass.SOUND_GAME_START_0, SoundClass.SOUND_GAME_START_1);
		startRound();
	}

	// The background music plays while the game screen is in front
	@Override
	public void onResume() {
		super.onResume();
		soundClass.startMusic();
	}

	@Override
	public void onPause() {
		super.onPause();
		soundClass.stopMusic();
	}

	@Override
	public void onBackPressed() {
		stopTasks();
		for (ParentInterface player : players)
			player.clearCards();
		currentPack.clearPack();
		MyStaff.showMainActivity(this);
		finish();
	}

	// =========================================================================
	// ----------- </lifecycle_activity> -------------------------------------
	// =========================================================================

	// =========================================================================
	// ----------- <cards> ---------------------------------------------------
	// =========================================================================
	public void addToPanelPack(List<Card> pack) {
		// The trump lies at the bottom, face up; the rest of the pack covers half of it.
		for (int i = 0; i < pack.size(); i++)
			placeCard(pack.get(i), panelPack, i == 0 ? 0 : Card.CARD_WIDTH / 2, 0);
	}

	public void addToUserPanel(List<Card> cards, RelativeLayout rl) {
		layCards(cards, panelUser);
	}

	public void addToBotPanel(List<Card> cards, RelativeLayout rl) {
		layCards(cards, panelBot);
	}

	public void addToGameField(Card card, RelativeLayout from) {
		int i = table.indexOf(card);
		// Pairs of attack and defence, three pairs a row, each defence shifted over its attack.
		placeCard(card, fields[0], i / 2 % 3 * Card.CARD_WIDTH * 4 / 3 + i % 2 * Card.CARD_WIDTH / 3,
				i / 6 * Card.CARD_HEIGHT / 2 + i % 2 * Card.CARD_HEIGHT / 4);
		layCards(players.get(from == panelUser ? 0 : 1).getcards(), from);
	}

	public void clearGameField() {
		fields[0].removeAllViews();
	}

	/**
	 * Lays a hand from the left, overlapping the cards once they are wider than the screen.
	 */
	void layCards(List<Card> cards, RelativeLayout panel) {
		int step = Card.CARD_WIDTH + 4;
		if (cards.size() > 1)
			step = Math.min(step, (ActivityStart.screenWidth - Card.CARD_WIDTH) / (cards.size() - 1));
		for (int i = 0; i < cards.size(); i++)
			placeCard(cards.get(i), panel, i * step, 0);
	}

	/**
	 * Takes the card view out of the layout it is in, then adds it on top of the panel's others.
	 */
	void placeCard(Card card, RelativeLayout panel, int left, int top) {
		if (card.getParent() != null)
			((ViewGroup) card.getParent()).removeView(card);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Card.CARD_WIDTH,
				Card.CARD_HEIGHT);
		params.setMargins(left, top, 0, 0);
		panel.addView(card, params);
	}

	// =========================================================================
	// ----------- </cards> --------------------------------------------------
	// =========================================================================

	// =========================================================================
	// ----------- <rounds> --------------------------------------------------
	// =========================================================================
	void startRound() {
		if (testForWin())
			return;
		Variables.isAccept = false;
		Variables.isBeaten = false;
		Variables.give = false;
		Variables.CourseCard = null;
		Variables.throwCount = 0;
		ParentInterface attack = players.get(attacker);
		attack.doCourse(players.get(1 - attacker));
		afterStep(attack, false, false);
	}

	/**
	 * Called when a step has ended. The next one is posted, so that the step which called finishes
	 * its own work (such as clearing its say label) first.
	 */
	public void showDlgStep(boolean take, final boolean give, final boolean afterBeatOff,
			final boolean afterThrowUp, boolean last) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				nextStep(give, afterBeatOff, afterThrowUp);
			}
		});
	}

	/**
	 * After a lead or a throw the defender beats or takes; after a defence, or a throw onto cards
	 * being taken, the attacker may throw more; when the attacker stops, the round ends.
	 */
	void nextStep(boolean give, boolean afterBeatOff, boolean afterThrowUp) {
		if (isEnd)
			return;
		ParentInterface attack = players.get(attacker);
		ParentInterface defend = players.get(1 - attacker);
		if (afterBeatOff || (afterThrowUp && give && Variables.isAccept)) {
			attack.throwUp();
			afterStep(attack, false, true);
		} else if (give) {
			defend.doBeatOff();
			afterStep(defend, true, false);
		} else if (afterThrowUp) {
			endRound();
		}
	}

	/**
	 * The computer's steps are done when they return, so the game goes on from here; a user's
	 * task calls showDlgStep itself.
	 */
	void afterStep(ParentInterface player, boolean afterBeatOff, boolean afterThrowUp) {
		if (player instanceof SimpleBot)
			showDlgStep(player.gettake(), player.getgive(), afterBeatOff, afterThrowUp, false);
	}

	/**
	 * A taken round gives the table to the defender and the attacker leads again; a beaten one is
	 * cleared and the turn passes. Then both refill, the attacker first.
	 */
	void endRound() {
		ParentInterface attack = players.get(attacker);
		ParentInterface defend = players.get(1 - attacker);
		if (Variables.isAccept) {
			defend.acceptCards();
			soundClass.playSound(SoundClass.SOUND_ACCEPT);
		} else {
			clearGameField();
			table.clear();
			soundClass.playSound(SoundClass.SOUND_BEATEN);
			attacker = 1 - attacker;
		}
		attack.throwCards(6);
		defend.throwCards(6);
		currentSteps++;
		startRound();
	}

	/**
	 * Once the pack is empty, a player without cards is out and the game ends: true from then on.
	 */
	public boolean testForWin() {
		if (isEnd)
			return true;
		boolean userOut = players.get(0).getcards().isEmpty();
		boolean otherOut = players.get(1).getcards().isEmpty();
		if (!currentPack.getPack().isEmpty() || !(userOut || otherOut))
			return false;
		isEnd = true;
		players.get(0).setoutgame(userOut);
		players.get(1).setoutgame(otherOut);
		stopTasks();
		says[0].setText(getStr(getResult(userOut, otherOut)));
		says[1].setText(getStr(getResult(otherOut, userOut)));
		if (userOut && otherOut)
			playOneOf(SoundClass.SOUND_DRAW_0, SoundClass.SOUND_DRAW_1);
		else if (userOut)
			playOneOf(SoundClass.SOUND_WIN_0, SoundClass.SOUND_WIN_1);
		else
			playOneOf(SoundClass.SOUND_LOSE_0, SoundClass.SOUND_LOSE_1);
		return true;
	}

	int getResult(boolean out, boolean otherOut) {
		return out ? otherOut ? R.string.draw : R.string.win : R.string.lose;
	}

	void stopTasks() {
		for (ParentInterface player : players)
			if (player instanceof SimplePlayer)
				((SimplePlayer) player).stopAllTasks();
	}

	// =========================================================================
	// ----------- </rounds> -------------------------------------------------
	// =========================================================================

	void playOneOf(int sound0, int sound1) {
		soundClass.playSound(random.getRnd(0, 2) == 0 ? sound0 : sound1);
	}

	public String getStr(int id) {
		return getString(id);
	}
}
