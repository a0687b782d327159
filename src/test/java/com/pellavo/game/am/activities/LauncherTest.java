/*
 * Robolectric tests drive the start screen, its menu and the help screen through real touches.
 * tap() sends a down and up pair through the decor view, so hit testing picks the receiver, then
 * flushes the main looper. loaded() waits on the activity's prepareCardsTask and flushes the
 * looper, after which the static ActivityMain.cardDrawer can be read by assertFacesDiffer().
 */
package com.pellavo.game.am.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pellavo.game.am.Colour;
import com.pellavo.game.am.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

	@Test
	public void loadsTheCardsBehindTheLoadingViewThenOffersTheMenu() throws Exception {
		// Holds the background thread so the loading view can be seen before the cards exist
		CountDownLatch hold = new CountDownLatch(1);
		// execute() uses AsyncTask's serial executor, so tasks started after this one with
		// execute() wait until the latch opens.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					hold.await();
				} catch (InterruptedException e) {
					// doInBackground cannot throw checked exceptions, so the interrupt is wrapped.
					throw new RuntimeException(e);
				}
				return null;
			}
		}.execute();
		ActivityController<ActivityStart> controller = Robolectric.buildActivity(ActivityStart.class).setup();
		ActivityStart start = controller.get();
		assertEquals(View.VISIBLE, start.llLauncher.getVisibility());
		// The loading overlay lies on top and takes the tap, so no activity may start.
		tap(start, R.id.tvMainNewGame);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Left and come back to while the cards still load
		controller.pause().stop().start().resume();

		// Releasing the latch lets queued background work run.
		hold.countDown();
		// Times out after 10 seconds with TimeoutException, failing the test.
		start.prepareCardsTask.get(10, TimeUnit.SECONDS);
		// Runs callbacks the task posted to the main thread, which hide the overlay.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, start.llLauncher.getVisibility());
		assertFacesDiffer();
		tap(start, R.id.tvMainNewGame);
		assertEquals(ActivityMain.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// Throws ClassCastException if the drawable is not animatable.
		Animatable gif = (Animatable) start.gifView.getDrawable();
		assertTrue(gif.isRunning());
		// The animation must follow the lifecycle: stopped on pause, running again on resume.
		controller.pause();
		assertFalse(gif.isRunning());
		controller.resume();
		assertTrue(gif.isRunning());
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp")
	public void wideScreensDrawWholeCardFaces() throws Exception {
		loaded();
		// The 800dp width qualifier must yield a screenWidth above 600.
		assertTrue(ActivityStart.screenWidth > 600);
		assertFacesDiffer();
	}

	@Test
	public void menuEntriesOpenTheirScreens() throws Exception {
		ActivityStart start = loaded();
		// Parallel arrays: entry i must open screens[i].
		int[] entries = { R.id.tvMainNewGame, R.id.tvMainPlayWithFriends, R.id.tvMainRules };
		String[] screens = { ActivityMain.class.getName(), ActivityMain.class.getName(), ActivityHelp.class.getName() };
		for (int i = 0; i < entries.length; i++) {
			tap(start, entries[i]);
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[i], intent.getComponent().getClassName());
			// Only the two game entries carry gameMode, equal to their index: new game 0, friends
			// 1; a missing extra reads -1 and fails.
			if (i < 2)
				assertEquals(i, intent.getIntExtra("gameMode", -1));
		}
	}

	@Test
	public void rulesShowTheirTextAndCloseFromTheButton() {
		ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
		TextView text = (TextView) help.findViewById(R.id.tvHelp);
		assertTrue(text.getText().toString().contains("36 cards"));
		// A literal "<p>" would mean the HTML markup was shown instead of rendered.
		assertFalse(text.getText().toString().contains("<p>"));
		assertFalse(Typeface.DEFAULT.equals(text.getTypeface()));
		tap(help, R.id.btnClose);
		assertTrue(help.isFinishing());
	}

	static ActivityStart loaded() throws Exception {
		ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
		start.prepareCardsTask.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return start;
	}

	/**
	 * Every one of the 36 card images tells its suit and rank apart from the others.
	 */
	static void assertFacesDiffer() {
		List<Bitmap> faces = new ArrayList<Bitmap>();
		// Ranks 6 to 14 across every Colour; each new face is compared by pixels with all earlier
		// ones, and a failure names colour_weight.
		for (int weight = 6; weight <= 14; weight++)
			for (Colour colour : Colour.values()) {
				Bitmap face = ActivityMain.cardDrawer.getCardBitmap(weight, colour, false);
				for (Bitmap other : faces)
					assertFalse(colour + "_" + weight, face.sameAs(other));
				faces.add(face);
			}
	}

	/**
	 * A finger on the middle of the view: the touch goes to whatever lies on top there.
	 */
	static void tap(android.app.Activity activity, int id) {
		View view = activity.findViewById(id);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Window coordinates of the centre: a view at (100, 40) sized 200 by 50 gives (200, 65).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View decor = activity.getWindow().getDecorView();
		// Down at 0 ms and up at 10 ms on one point make a short click rather than a long press.
		decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		// Flushes the looper so click handlers and activity starts complete before the caller
		// checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
