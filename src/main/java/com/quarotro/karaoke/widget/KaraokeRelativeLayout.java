/*
 * RelativeLayout whose onDraw, onLayout and onMeasure overrides only call the superclass, so it
 * lays out and draws like a plain RelativeLayout.
 */
package com.quarotro.karaoke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KaraokeRelativeLayout extends RelativeLayout {

	public KaraokeRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * The two-argument form is the one the layout inflater uses when the view is declared in XML.
	 */
	public KaraokeRelativeLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);

	}

	public KaraokeRelativeLayout(final Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
}
