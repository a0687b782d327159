/*
 * Decodes a GIF resource into a drawable with ImageDecoder and shows it. play and pause act only
 * when the shown drawable is Animatable, so a still image makes them do nothing.
 */
package com.pellavo.game.am.gif;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows an animated GIF resource; play() runs the animation and pause() holds the current frame.
 */
public class GifView extends ImageView {

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGif(int resId) {
		try {
			setImageDrawable(ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId)));
		} catch (IOException e) {
			// A failed decode is only logged, and the view keeps whatever image it showed before.
			Log.e("GIF_VIEW", "setGif " + resId, e);
		}
	}

	public void play() {
		if (getDrawable() instanceof Animatable)
			((Animatable) getDrawable()).start();
	}

	public void pause() {
		if (getDrawable() instanceof Animatable)
			((Animatable) getDrawable()).stop();
	}
}
