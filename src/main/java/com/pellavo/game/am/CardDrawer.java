/*
 * Builds and caches bitmaps in the constructor for the 36 cards of weights 6 to 14 in four suits,
 * plus an upright and a sideways back. Screens wider than 600 pixels get one scaled full-face
 * resource per card. Smaller screens get a card assembled from a shared mini background, a suit
 * image and two corner index images. Resources are looked up by names built from the suit and
 * weight strings, and each card is stored at suit position times 9 plus weight minus 6, where
 * getCardBitmap reads it back.
 */
package com.pellavo.game.am;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.pellavo.game.am.activities.ActivityStart;
import com.pellavo.game.am.activities.CustomProgressbar;

@SuppressLint("DefaultLocale")
public class CardDrawer {
	/**
	 * Index 0 is weight 6, so weight w maps to pieces[w - 6], for example 11 to "j" and 14 to "a";
	 * weights outside 6 to 14 throw.
	 */
	private String[] pieces = new String[] { "6", "7", "8", "9", "10", "j", "q",
			"k", "a" };

	/**
	 * Int suit codes 0 to 3 index this array; prepareCards pairs the same codes with Cherves,
	 * Bubs, Picks and Trephs.
	 */
	private String[] colors = new String[] { "hearts", "diamonds", "spades",
			"clubs" };

	private Context ctx;
	private int width;
	private int height;

	private Bitmap[] cards = new Bitmap[9 * 4];

	Bitmap shirt;
	Bitmap shirt_land;
	/**
	 * Static, so the mini background is decoded and scaled once and then reused for every card and
	 * every drawer instance.
	 */
	static Bitmap background;

	// margin subtracted on each side when scaling, relative to the card height
	private final float STROKE_ASPECT = 0.030f;

	CustomProgressbar mProgress;

	long lastTime = System.currentTimeMillis(), newTime, sumTime = 0;

	/**
	 * All bitmaps are built here by prepareCards, so the progress bar must be non-null and
	 * Card.CARD_WIDTH and CARD_HEIGHT must already be set.
	 */
	public CardDrawer(Context context, CustomProgressbar progress, int mWidth,
			int mHeight) {
		super();
		ctx = context;
		width = mWidth;
		height = mHeight;
		mProgress = progress;
		prepareCards();
	}

	String getKeyLetterByColor(int color) {
		return colors[color];
	}

	String getKeyLetterByWeight(int weight) {
		return pieces[weight - 6];
	}

	void drawBackground(Canvas canvas, int weight, int color) {
		Bitmap bmpRes;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = true;

		// For example, color 2 with weight 12 gives "cadr_spades_q".
		String drawableName = "cadr_" + getKeyLetterByColor(color) + "_"
				+ getKeyLetterByWeight(weight);
		int drawableId = ctx.getResources().getIdentifier(drawableName,
				"drawable", ctx.getPackageName());
		Log.i("DURAK_CARD_DRAWER", "drawableName = " + drawableName
				+ " drawableId =" + drawableId);
		bmpRes = BitmapFactory.decodeResource(ctx.getResources(), drawableId,
				options);
		// Both sides lose (int)(height * 0.06), which is 12 pixels for a height of 200; the result
		// is drawn at the top left.
		bmpRes = Bitmap.createScaledBitmap(bmpRes, width
				- (int) (height * STROKE_ASPECT * 2), height
				- (int) (height * STROKE_ASPECT * 2), false);
		canvas.drawBitmap(bmpRes, 0, 0, new Paint());

	}

	void drawLittleCard(Canvas canvas, int weight, int color) {
		Bitmap bmpRes, bmpPiece;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = true;

		if (background == null) {
			bmpRes = BitmapFactory.decodeResource(ctx.getResources(),
					R.drawable.cadr_mini_back, options);
			background = Bitmap.createScaledBitmap(bmpRes, Card.CARD_WIDTH,
					Card.CARD_HEIGHT, false);
		}
		canvas.drawBitmap(background, 0, 0, new Paint());

		String drawableName = "cadr_mini_" + getKeyLetterByColor(color);
		int drawableId = ctx.getResources().getIdentifier(drawableName,
				"drawable", ctx.getPackageName());

		float pieceHeightAspect = Card.CARD_WIDTH * 1.01f / 82f;
		int pieceWidth = (int) (Card.CARD_WIDTH * 0.99);
		int pieceHeight = Math.round(Card.CARD_HEIGHT * pieceHeightAspect);
		int pieceleft = 0;
		// Centres the suit image vertically, spanning nearly the full card width.
		int pieceTop = Card.CARD_HEIGHT / 2 - pieceHeight / 2;
		bmpPiece = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				ctx.getResources(), drawableId, options), pieceWidth,
				pieceHeight, true);
		canvas.drawBitmap(bmpPiece, pieceleft, pieceTop, new Paint());

		// The index image name joins the weight string with the suit colour, for example
		// "cadr_mini_q_black" for weight 12 of spades.
		drawableName = "cadr_mini_" + getKeyLetterByWeight(weight) + "_"
				+ getColorLetter(color);
		drawableId = ctx.getResources().getIdentifier(drawableName, "drawable",
				ctx.getPackageName());

		float letterAspect = 0.24f;
		float letterAspectLeft = 0.04f;
		float letterAspectTop = 0.04f;
		// The corner index takes 24 percent of the drawer width and 21.6 percent of its height,
		// inset 4 percent from the top left; for a width of 100 it is 24 pixels wide at x 4.
		pieceWidth = Math.round(width * letterAspect);
		pieceHeight = (int) Math.round(height * letterAspect * 0.9);
		pieceleft = Math.round(width * letterAspectLeft);
		pieceTop = Math.round(height * letterAspectTop);
		bmpPiece = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				ctx.getResources(), drawableId, options), pieceWidth,
				pieceHeight, true);
		canvas.drawBitmap(bmpPiece, pieceleft, pieceTop, new Paint());

		// The same image, turned 180 degrees, goes in the bottom right corner, inset 1.3 times as
		// far from the right edge; for a width of 100 that is x 71.
		Matrix matrix = new Matrix();
		matrix.postRotate(180);
		matrix.postTranslate(0f, 0f);
		bmpPiece = Bitmap.createBitmap(bmpPiece, 0, 0, pieceWidth,
				pieceHeight, matrix, true);
		pieceleft = (int) (width - pieceWidth - Math.round(width
				* letterAspectLeft * 1.3));
		pieceTop = height - pieceHeight - Math.round(height * letterAspectTop);
		canvas.drawBitmap(bmpPiece, pieceleft, pieceTop, new Paint());

		bmpPiece.recycle();

	}

	/**
	 * Codes 0 and 1 give "red"; 2, 3 and any other value give "black".
	 */
	String getColorLetter(int color) {
		String colorLetter = "black";
		switch (color) {
		case 0:
			colorLetter = "red";
			break;
		case 1:
			colorLetter = "red";
			break;
		case 2:
			colorLetter = "black";
			break;
		case 3:
			colorLetter = "black";
			break;
		}
		return colorLetter;
	}

	void prepareCards() {

		Bitmap bm;
		Bitmap.Config conf = Bitmap.Config.ARGB_4444;
		int color;
		// Progress rises by 12 per weight, from 0 to 96, and each card gets a new ARGB_4444 bitmap
		// of card size.
		for (int weight = 6; weight <= 14; weight++) {
			mProgress.setProgress((weight - 6) * 12);
			for (color = 0; color < 4; color++) {
				newTime = System.currentTimeMillis();
				bm = Bitmap.createBitmap(Card.CARD_WIDTH, Card.CARD_HEIGHT,
						conf);
				Canvas c = new Canvas(bm);
				if (isLarge())
					drawBackground(c, weight, color);
				else
					drawLittleCard(c, weight, color);
				Colour realcolor;
				if (color == 0) {
					realcolor = Colour.Cherves;
				} else if (color == 1) {
					realcolor = Colour.Bubs;
				} else if (color == 2) {
					realcolor = Colour.Picks;
				} else if (color == 3) {
					realcolor = Colour.Trephs;
				} else {
					realcolor = Colour.Cherves;
				}
				cards[getCardIndex(weight, realcolor)] = bm;
				// Each log entry measures the gap since the previous card, or since construction
				// for the first card, and sumTime adds these gaps up.
				int diffTime = (int) (newTime - lastTime);
				Log.d("CARD_DRAWER", "DRAW CARD " + this.toString() + " time="
						+ diffTime + "ms");
				lastTime = newTime;
				sumTime += diffTime;
			}
		}
		drawShirts();
		Log.d("CARD_DRAWER", "DRAW CARD sumTime=" + sumTime + "ms");
	}

	boolean isLarge() {
		return ActivityStart.screenWidth > 600;
	}

	void drawShirts() {
		Bitmap bmpRes;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = true;
		if (isLarge())
			bmpRes = BitmapFactory.decodeResource(ctx.getResources(),
					R.drawable.card_shirt, options);
		else
			bmpRes = BitmapFactory.decodeResource(ctx.getResources(),
					R.drawable.cadr_mini_shirt, options);
		shirt = Bitmap.createScaledBitmap(bmpRes, width
				- (int) (height * STROKE_ASPECT * 2), height
				- (int) (height * STROKE_ASPECT * 2), false);

		if (isLarge())
			bmpRes = BitmapFactory.decodeResource(ctx.getResources(),
					R.drawable.card_shirt_land, options);
		else
			bmpRes = BitmapFactory.decodeResource(ctx.getResources(),
					R.drawable.cadr_mini_shirt_land, options);

		// The sideways back swaps the two trimmed sides, so its width equals the height of the
		// upright back.
		shirt_land = Bitmap.createScaledBitmap(bmpRes, height
				- (int) (height * STROKE_ASPECT * 2), width
				- (int) (height * STROKE_ASPECT * 2), false);
		bmpRes.recycle();
	}

	/**
	 * Returns suit position times 9 plus weight minus 6, giving 0 to 35 across the deck; Picks
	 * with weight 12 gives 2 * 9 + 6 = 24.
	 */
	int getCardIndex(int weight, Colour colour) {
		int koeff = 0;
		switch (colour) {
		case Cherves:
			koeff = 0;
			break;
		case Bubs:
			koeff = 1;
			break;
		case Picks:
			koeff = 2;
			break;
		case Trephs:
			koeff = 3;
			break;
		}

		return koeff * 9 + (weight - 6);
	}

	public Bitmap getCardBitmap(int weight, Colour colour, boolean isShirt) {
		int index = getCardIndex(weight, colour);
		Log.i("DURAK_CARD_DRAWER", "index = " + index);
		return cards[index];

	}

	public Bitmap getShirt() {
		return shirt;
	}

	public Bitmap getShirtLand() {
		return shirt_land;
	}
}
