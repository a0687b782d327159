package com.pellavo.game.am;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.pellavo.game.am.activities.ActivityMain;
import com.pellavo.game.am.activities.ActivityStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Drives the app as a user does: the launcher, its menu, taps on cards and labels.
 */
class Play {

	static ActivityStart launcher() throws InterruptedException {
		ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
		for (int i = 0; i < 200 && ActivityMain.cardDrawer == null; i++)
			Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		return start;
	}

	/**
	 * Taps the menu entry and opens the game it asks for; deals again until the game suits.
	 */
	static ActivityController<ActivityMain> open(ActivityStart start, int menuId, Predicate<ActivityMain> suits)
			throws Exception {
		for (int i = 0; i < 50; i++) {
			start.findViewById(menuId).performClick();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			ActivityController<ActivityMain> game = Robolectric.buildActivity(ActivityMain.class, intent).setup();
			if (suits.test(game.get()))
				return game;
			leave(game.get());
		}
		throw new AssertionError("no suitable deal");
	}

	static void leave(ActivityMain main) throws Exception {
		main.onBackPressed();
		settle();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/**
	 * Waits until the task polling for the user's move has ended, then runs what it posted.
	 */
	static void settle() throws Exception {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
		}.execute().get(5, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(ActivityMain main, int id) throws Exception {
		main.findViewById(id).performClick();
		settle();
	}

	static void tap(Card card) throws Exception {
		card.performClick();
		settle();
	}

	static Card firstActive(List<Card> cards) {
		for (Card card : cards)
			if (card.isActive)
				return card;
		return null;
	}

	static String say(ActivityMain main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static boolean waiting(AsyncTask<?, ?, ?> task) {
		return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
	}

}
