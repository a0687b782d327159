/*
 * Draws a seek bar as a row of tiles cut from one bitmap. Every constructor loads that bitmap.
 * initialize, called once the view is laid out, sizes the bar from ActivityStart.screenWidth, and
 * onDraw repeats the scaled tile up to the current progress.
 */
package com.pellavo.game.am.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.pellavo.game.am.R;

public class CustomProgressbar extends SeekBar {

	Paint bmpPaint = new Paint();
	Paint textPaint = new Paint();
	Bitmap filler;
	int fillerWidth;
	int fillerHeight;

	public CustomProgressbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CustomProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomProgressbar(Context context) {
		super(context);
		init(context);

	}

	private void init(Context context) {
		filler = BitmapFactory.decodeResource(context.getResources(), R.drawable.clip_progress);
		if (!isInEditMode()) {
			textPaint.setShadowLayer(2f, 0, 0, Color.WHITE);
		}
		textPaint.setColor(Color.BLUE);
		textPaint.setTextSize(10);
	}

	public void initialize() {
		// About 35% of the screen width, so 1080 gives 378, and a width of 0 falls back to 200. A
		// tile is 1/8 of that (47 px) and 1.63 times as tall (76 px), which also sets the bar's
		// height.
		int w = (int) (ActivityStart.screenWidth * 1.05 / 3);
		w = w == 0 ? 200 : w;
		getLayoutParams().width = w;
		fillerWidth = getLayoutParams().width / 8;
		fillerHeight = (int) (fillerWidth * 1.63);
		getLayoutParams().height = fillerHeight;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// super.onDraw is never called, so only the tiles appear; in edit mode nothing is drawn.
		if (!isInEditMode()) {
			int w = getWidth();
			int h = getHeight();
			Bitmap tile = Bitmap.createScaledBitmap(filler, fillerWidth, fillerHeight, true);
			int pos = w * getProgress() / getMax();
			int i = 5;
			// Tiles start at x=5 and are added while their left edge is before the filled length.
			// For example, width 378 at 50 of 100 gives 189, so tiles go at 5, 52, 99 and 146.
			while (i < pos) {
				canvas.drawBitmap(tile, i, 0, bmpPaint);
				i = i + tile.getWidth();
			}

			Rect r = new Rect(0, 0, 0, 0);
			if (!isInEditMode()) {
				textPaint.getTextBounds("" + getProgress(), 0, ("" + getProgress()).length(), r);

			}

		}
	}

}
