/*
 * Runs the start menu and, on first start, builds the card images in the background behind a
 * launcher view. onCreate measures the display and stores the width in the static screenWidth. It
 * then sizes Card's static CARD_WIDTH and CARD_HEIGHT, sizes the progress bar, starts the animated
 * image and clears ActivityMain.cardDrawer. onStart runs PrepareCardsTask, which fills that static
 * drawer on a worker thread, then hides the launcher and plays the menu sound on the UI thread.
 * Menu clicks open the game in one of two modes, or open the help screen.
 */
package com.pellavo.game.am.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellavo.game.am.Card;
import com.pellavo.game.am.CardDrawer;
import com.pellavo.game.am.MyStaff;
import com.pellavo.game.am.R;
import com.pellavo.game.am.SoundClass;
import com.pellavo.game.am.gif.GifView;

import myutils.activity.BaseActivity;

public class ActivityStart extends BaseActivity {

	/**
	 * Read by CustomProgressbar.initialize, so it must hold the width before that call.
	 */
	public static int screenWidth;
	/**
	 * Static handle on the live instance, passed to MyStaff.showActivityGame by the listener; it
	 * is set in onCreate and cleared in onDestroy so it does not keep a destroyed activity.
	 */
	public static BaseActivity act;
	Context ctx;
	/**
	 * An AsyncTask runs at most once, so keeping one instance per activity lets onStart check its
	 * status instead of starting it again.
	 */
	PrepareCardsTask prepareCardsTask = new PrepareCardsTask();
	CustomProgressbar progress;
	LinearLayout llLauncher;
	GifView gifView;
	SoundClass soundClass;
	View.OnClickListener click_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// tvMainDurak also uses this listener but matches no case, so its clicks do nothing.
			switch (v.getId()) {

			case R.id.tvMainNewGame: {
				// The new game button passes 0 and the play with friends button passes 1; the
				// value goes to MyStaff unchanged.
				MyStaff.showActivityGame(act, 0);
				break;
			}
			case R.id.tvMainPlayWithFriends: {
				MyStaff.showActivityGame(act, 1);
				break;
			}
			case R.id.tvMainRules: {
				MyStaff.showActivityHelp(getApplicationContext());
				break;
			}
			}

		}
	};

	// =========================================================================
	// ----------- <lifecycle> -----------------------------------------------
	// =========================================================================
	private void onCreateActivityStart(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_start);
		ctx = getApplicationContext();

		initializeControls();
		act = this;
		// Order matters here: screenWidth and the card size are set before progress.initialize
		// reads screenWidth and before onStart's task reads the card size.
		screenWidth = getDisplayWidth();
		refreshWidthLand();

		progress = (CustomProgressbar) findViewById(R.id.progressBar);
		progress.initialize();

		llLauncher = (LinearLayout) findViewById(R.id.llLauncher);
		gifView = (GifView) findViewById(R.id.gifView);
		gifView.setGif(R.drawable.icon_nevada);
		gifView.play();

		rateOnGooglePlay();

		// Made here, so that its sounds load while the cards are built.
		soundClass = new SoundClass(ctx);

		// Cleared so that the first onStart builds a fresh drawer for this activity, since the
		// static field is not tied to any one instance.
		ActivityMain.cardDrawer = null;
	}

	private void onStartActivityStart() {
		super.onStart();

		// Skips building when a drawer already exists, as on a return from another screen, or when
		// this activity's task has already been started.
		if (ActivityMain.cardDrawer == null && prepareCardsTask.getStatus() == AsyncTask.Status.PENDING) {
			prepareCardsTask.execute();
		}
	}

	private void onDestroyActivityStart() {
		super.onDestroy();
		act = null;
	}

	private void onResumeActivityStart() {
		super.onResume();
		// The animation runs only while the activity is in the foreground: it restarts here and
		// pauses in onPause.
		if (gifView != null)
			gifView.play();
	}

	private void onPauseActivityStart() {
		super.onPause();
		if (gifView != null)
			gifView.pause();
	}

	// =========================================================================
	// ----------- </lifecycle> ----------------------------------------------
	// =========================================================================

	// =========================================================================
	// ----------- <lifecycle_activity> --------------------------------------
	// =========================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		onCreateActivityStart(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		onDestroyActivityStart();
	}

	@Override
	public void onPause() {
		onPauseActivityStart();
	}

	@Override
	public void onResume() {
		onResumeActivityStart();
	}

	@Override
	public void onStart() {
		onStartActivityStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// =========================================================================
	// ----------- </lifecycle_activity> -------------------------------------
	// =========================================================================

	// =========================================================================
	// ----------- <refresh> -------------------------------------------------
	// =========================================================================
	void refreshWidthLand() {
		if (getDisplayWidth() > getDisplayHeight()) {
			// In landscape a card is 10.5% of the width, so 1920x1080 gives 201 px; in portrait it
			// is 13% of the height, so 1080x1920 gives 249 px.
			Card.CARD_WIDTH = (int) (getDisplayWidth() * 0.105);
		} else {
			Card.CARD_WIDTH = (int) (getDisplayHeight() * 0.13);
		}
		// Height keeps a 1.4 ratio, so 201 becomes 281 and 249 becomes 348 after truncation.
		Card.CARD_HEIGHT = (int) (Card.CARD_WIDTH * 1.4);

	}

	// =========================================================================
	// ----------- </refresh> ------------------------------------------------
	// =========================================================================

	int getDisplayWidth() {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Falls back to the Display's own width when the metrics report 0.
		return metrics.widthPixels == 0 ? getWindowManager().getDefaultDisplay().getWidth() : metrics.widthPixels;

	}

	int getDisplayHeight() {

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		return metrics.heightPixels == 0 ? getWindowManager().getDefaultDisplay().getHeight() : metrics.heightPixels;

	}

	void initializeControls() {
		// The font is read from assets once and shared by every menu label.
		Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Hagin_Caps_Medium.ttf");
		TextView tvMainDurak = (TextView) findViewById(R.id.tvMainDurak);

		tvMainDurak.setTypeface(tf);
		tvMainDurak.setOnClickListener(click_listener);

		TextView tvLoading = (TextView) findViewById(R.id.tvLoading);
		tvLoading.setTypeface(tf);

		TextView tvMainNewGame = (TextView) findViewById(R.id.tvMainNewGame);
		tvMainNewGame.setTypeface(tf);
		tvMainNewGame.setOnClickListener(click_listener);

		TextView tvMainPlayWithFriends = (TextView) findViewById(R.id.tvMainPlayWithFriends);
		tvMainPlayWithFriends.setTypeface(tf);
		tvMainPlayWithFriends.setOnClickListener(click_listener);

		TextView tvMainRules = (TextView) findViewById(R.id.tvMainRules);
		tvMainRules.setTypeface(tf);
		tvMainRules.setOnClickListener(click_listener);
	}

	// Runs once the card images exist and the loading view is gone: the menu is called
	void onStartActivityLoaded() {
		soundClass.playSound(SoundClass.SOUND_MENU);
	}

	private boolean rateOnGooglePlay() {
		return false;
	}

	// Builds the card images in the background while the launcher view is shown
	class PrepareCardsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work, so the launcher is visible while
			// the cards are built.
			llLauncher.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs on a worker thread. The drawer gets the progress bar and the card size computed
			// in refreshWidthLand, which is why that must run first in onCreate.
			ActivityMain.cardDrawer = new CardDrawer(ctx, progress, Card.CARD_WIDTH, Card.CARD_HEIGHT);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Back on the UI thread, where views may be changed; the launcher is hidden before the
			// menu sound plays.
			llLauncher.setVisibility(View.GONE);
			onStartActivityLoaded();
		}

	}

}
