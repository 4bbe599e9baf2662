/*
 * EditText whose onDraw, after normal drawing, clears compound drawables, removes the shadow and
 * reapplies the current text color inside a frozen window. While frozen, the padding getters
 * return the values saved at freeze time, and invalidate, postInvalidate and requestLayout are
 * dropped. This keeps those setter calls inside onDraw from scheduling another layout or redraw
 * pass.
 */
package com.quarotro.karaoke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class BetterEditText extends EditText {

	/**
	 * Ordered left, right, top, bottom, matching indexes 0 to 3 in the getters; it is null until
	 * the first freeze but is read only while frozen.
	 */
	private int[] savedPadding;

	private boolean frozen = false;

	public BetterEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BetterEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BetterEditText(Context context) {
		super(context);
	}

	private void freeze() {
		// Read before frozen is set, so the getters still return the live values from the
		// superclass.
		this.savedPadding = new int[] { this.getCompoundPaddingLeft(), this.getCompoundPaddingRight(), this.getCompoundPaddingTop(),
				this.getCompoundPaddingBottom() };
		this.frozen = true;
	}

	private void unfreeze() {
		this.frozen = false;
	}

	@Override
	public int getCompoundPaddingBottom() {
		return (!this.frozen) ? super.getCompoundPaddingBottom() : this.savedPadding[3];
	}

	@Override
	public int getCompoundPaddingLeft() {
		return (!this.frozen) ? super.getCompoundPaddingLeft() : this.savedPadding[0];
	}

	@Override
	public int getCompoundPaddingRight() {
		return (!this.frozen) ? super.getCompoundPaddingRight() : this.savedPadding[1];
	}

	@Override
	public int getCompoundPaddingTop() {
		return (!this.frozen) ? super.getCompoundPaddingTop() : this.savedPadding[2];
	}

	@Override
	public void invalidate() {
		if (!this.frozen) {
			super.invalidate();
		}
	}

	@Override
	public void invalidate(int arg0, int arg1, int arg2, int arg3) {
		if (!this.frozen) {
			super.invalidate(arg0, arg1, arg2, arg3);
		}
	}

	@Override
	public void invalidate(Rect dirty) {
		if (!this.frozen) {
			super.invalidate(dirty);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Freezes after the superclass draws, so the frame is already drawn before the style
		// changes below.
		this.freeze();
		int color = this.getCurrentTextColor();
		this.setCompoundDrawables(null, null, null, null);
		// A radius of 0 removes the shadow layer.
		this.setShadowLayer(0f, 0f, 0f, color);
		this.setTextColor(color);
		super.setTextColor(color);
		// Lifts the freeze, so later invalidate and layout requests pass through again.
		this.unfreeze();
	}

	private static void noop() {

	}

	@Override
	public void postInvalidate() {
		if (!this.frozen) {
			super.postInvalidate();
		}
	}

	@Override
	public void postInvalidate(int left, int top, int right, int bottom) {
		if (!this.frozen) {
			super.postInvalidate(left, top, right, bottom);
		}
	}

	@Override
	public void requestLayout() {
		if (!this.frozen) {
			super.requestLayout();
		}
	}
}
