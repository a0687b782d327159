/*
 * Static helpers that open the start, game and help screens and that grey out and disable, or
 * whiten and enable, a TextView. Each launch sets FLAG_ACTIVITY_NEW_TASK, so a non-Activity
 * context can start these screens.
 */
package com.pellavo.game.am;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.pellavo.game.am.activities.ActivityHelp;
import com.pellavo.game.am.activities.ActivityMain;
import com.pellavo.game.am.activities.ActivityStart;

public class MyStaff {

	public static void showMainActivity(final Context ctx) {
		Intent intent = new Intent(ctx, ActivityStart.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * The game screen receives gameType as the int extra "gameMode".
	 */
	public static void showActivityGame(final Context context, int gameType) {
		Intent myIntent = new Intent(context, ActivityMain.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle b = new Bundle();
		b.putInt("gameMode", gameType);
		myIntent.putExtras(b);
		context.startActivity(myIntent);
	}

	public static void showActivityHelp(final Context ctx) {
		Intent myIntent = new Intent(ctx, ActivityHelp.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(myIntent);
	}

	/**
	 * Grey text always comes with a disabled view, and white text with an enabled one.
	 */
	public static void deactivateTextView(TextView tv) {
		tv.setTextColor(Color.GRAY);
		tv.setEnabled(false);
	}

	public static void activateTextView(TextView tv) {
		tv.setTextColor(Color.WHITE);
		tv.setEnabled(true);
	}
}
