/*
 * Shows the rules screen. The help text comes from an HTML string resource, and it and the title
 * are set in a font loaded from the app's assets. The close button finishes the activity. Each
 * lifecycle override forwards to a private helper or straight to the superclass, and onCreate must
 * run before any control is touched.
 */
package com.pellavo.game.am.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pellavo.game.am.R;

import myutils.activity.BaseActivity;

public class ActivityHelp extends BaseActivity {

	Context ctx;
	/**
	 * Shared close listener: any view it is attached to finishes this activity, so the one below
	 * it in the task shows again.
	 */
	View.OnClickListener button_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	// =========================================================================
	// ----------- <lifecycle> -----------------------------------------------
	// =========================================================================
	private void onCreateActivityHelp(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initializeControls because its findViewById calls return null
		// until then, and ctx is assigned before that call because the font is loaded through it.
		setContentView(R.layout.activity_help);
		ctx = getApplicationContext();
		initializeControls();
	}

	private void onStartActivityHelp() {
		super.onStart();
	}

	private void onStopActivityHelp() {
		super.onStop();
	}

	// =========================================================================
	// ----------- </lifecycle> ----------------------------------------------
	// =========================================================================

	// =========================================================================
	// ----------- <lifecycle_activity> --------------------------------------
	// =========================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Delegates to the private helper, which makes the required super.onCreate call.
		onCreateActivityHelp(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		onStartActivityHelp();
	}

	@Override
	public void onStop() {
		onStopActivityHelp();
	}

	// =========================================================================
	// ----------- </lifecycle_activity> -------------------------------------
	// =========================================================================

	void initializeControls() {
		Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Hagin_Caps_Medium.ttf");
		TextView tvHelp = (TextView) findViewById(R.id.tvHelp);
		tvHelp.setTypeface(tf);
		// Html.fromHtml turns the markup in the rules string into styled text, so its tags show as
		// formatting rather than as raw text.
		tvHelp.setText(Html.fromHtml(getResources().getString(R.string.rules)));
		TextView tvInfoTitle = (TextView) findViewById(R.id.tvInfoTitle);
		tvInfoTitle.setTypeface(tf);
		findViewById(R.id.btnClose).setOnClickListener(button_click);
	}

}
