/*
 * An ImageView for one playing card that holds its weight and suit, shows its face or its back
 * using the shared ActivityMain.cardDrawer bitmaps, and, when active and clicked, records itself
 * as Variables.CourseCard.
 */
package com.pellavo.game.am;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pellavo.game.am.activities.ActivityMain;

public class Card extends ImageView {

	/**
	 * Static size shared by every card; it must be set before any Card or CardDrawer is built,
	 * since both size their layouts and bitmaps from it.
	 */
	public static int CARD_WIDTH;
	public static int CARD_HEIGHT;

	private int weight;
	private Colour colour;
	Context ctx;
	public boolean isShirt;

	public int speed;
	public boolean isOwner = true;
	boolean isLand = false;
	boolean isMoved = false;
	boolean isPressed = false;
	boolean isClicked = false;
	boolean isActive;
	boolean ok;
	static boolean isFirst = false;

	int x;
	int y;
	int x2;
	int y2;
	Thread CardUp;
	ActivityMain currentFrame;
	Card animCard;
	ImageView self;

	public Card(Context context, CardDrawer cardDrawer, int weight,
			Colour colour, ActivityMain Frame, boolean anim) {
		super(context);
		this.weight = weight;
		this.colour = colour;
		RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(
				CARD_WIDTH, CARD_HEIGHT);
		cardParams.setMargins(2, 0, 2, 0);
		setLayoutParams(cardParams);
		ctx = context;
		this.setPadding(1, 1, 1, 1);
		// Needs ActivityMain.cardDrawer to exist already, because the face bitmap comes from it.
		this.setShirt(false);
		this.setVisibility(View.VISIBLE);
		speed = 10;
		currentFrame = Frame;
		setScaleType(ScaleType.MATRIX);
		self = this;
		setOnClickListener(image_click);
	}

	public void setIsActive(boolean isAct) {
		this.isActive = isAct;
	}

	/**
	 * Clicks on inactive cards do nothing; an active card sets its flags and becomes the chosen
	 * card in Variables.CourseCard.
	 */
	OnClickListener image_click = new OnClickListener() {
		public void onClick(final View v) {
			if (isActive) {
				isClicked = true;
				isPressed = true;
				isOwner = true;
				isFirst = false;
				Variables.CourseCard = (Card) self;
				isClicked = false;
				isMoved = false;
			}
		}
	};

	public static void setFirst(boolean isFirst) {
		Card.isFirst = isFirst;
	}

	/**
	 * Stores the values in x2 and y2, leaving x and y as they were.
	 */
	public void setCoords(int x, int y) {
		x2 = x;
		y2 = y;
	}

	public void setShirt(boolean isShirt) {
		this.isShirt = isShirt;
		if (isShirt) {
			setImageBitmap(ActivityMain.cardDrawer.getShirt());
		} else {
			setImageBitmap(ActivityMain.cardDrawer.getCardBitmap(weight,
					colour, isShirt));
		}
	}

	/**
	 * Shows the sideways back when isLand is true and the upright back otherwise; unlike the
	 * one-argument form it never shows the face.
	 */
	public void setShirt(boolean isShirt, boolean isLand) {
		this.isShirt = isShirt;
		if (isLand) {
			setImageBitmap(ActivityMain.cardDrawer.getShirtLand());
		} else {
			setImageBitmap(ActivityMain.cardDrawer.getShirt());
		}
	}

	int GetWeight() {
		return weight;
	}

	public Colour GetColour() {
		return colour;
	}

	@Override
	public String toString() {
		// Gives, for example, "Picks_12" for weight 12 of Picks.
		return colour + "_" + weight;
	}
}
