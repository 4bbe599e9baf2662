/*
 * RadioButton used as a segment that can draw a filled line along its bottom edge, with separate
 * heights for the checked and unchecked states, and can upper-case its text. Styled attributes
 * read at construction set allCaps, the line color and both heights. onDraw draws the line only
 * when the paint color is nonzero and the height for the current state is positive.
 */
package com.quarotro.karaoke.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.solmedor.res.StyleableAttrs;
import com.solmedor.stb.R;

public class MenuSegmented extends RadioButton {

	private boolean allCaps;
	private int uncheckedLineHeight;
	private int checkedLineHeight;
	/**
	 * Replaced in initAttributes when attrs is given; without attrs both heights stay 0, so no
	 * line is drawn.
	 */
	private Paint linePaint = new Paint();

	public MenuSegmented(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.initAttributes(attrs, defStyle);
	}

	public MenuSegmented(final Context context, final AttributeSet attrs) {
		// Passes the segmented control style attribute as defStyle, so the theme's style for it
		// applies.
		this(context, attrs, R.attr.segmentedControlButtonStyle);
	}

	private void initAttributes(final AttributeSet attrs, final int defStyle) {
		int lineColor = 0;
		// The line color, the line heights and allCaps are set only when attrs is not null.
		if (attrs != null) {
			// The integer indexes below refer to positions in StyleableAttrs.segmentedButton.
			TypedArray a = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.segmentedButton, defStyle, R.style.Widget_Karaoke_SegmentedControl);

			this.allCaps = a.getBoolean(1, false);
			// Reapplies text already set by the superclass constructor, so allCaps also affects
			// text given in XML.
			this.setTextCompat(this.getText());

			// Defaults of 0 disable the line: a 0 color fails the check in onDraw, and 0 heights
			// give no strip.
			lineColor = a.getColor(2, 0);
			this.uncheckedLineHeight = a.getDimensionPixelSize(3, 0);
			this.checkedLineHeight = a.getDimensionPixelSize(4, 0);

			this.linePaint = new Paint();
			this.linePaint.setColor(lineColor);
			this.linePaint.setStyle(Paint.Style.FILL);
			// Recycled only after every value has been read.
			a.recycle();

		}

	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if (this.linePaint.getColor() != 0) {
			// Uses the height for the current state: with checked 6 and unchecked 2, a checked
			// button gets a strip from height minus 6 down to the bottom edge.
			int lineHeight = (this.checkedLineHeight > 0 || this.uncheckedLineHeight > 0) ? (this.isChecked() ? this.checkedLineHeight
					: this.uncheckedLineHeight) : 0;
			if (lineHeight > 0) {
				Rect r = new Rect(0, this.getHeight() - lineHeight, this.getWidth(), this.getHeight());
				canvas.drawRect(r, this.linePaint);
			}
		}
	}

	private int getLineColor() {
		return this.linePaint.getColor();
	}

	/**
	 * Takes effect at the next draw, since the view is not invalidated here; 0 turns the line off.
	 */
	public void setLineColor(final int lineColor) {
		this.linePaint.setColor(lineColor);
	}

	private int getUncheckedLineHeight() {
		return this.uncheckedLineHeight;
	}

	public void setTextCompat(final CharSequence text) {
		if (this.allCaps) {
			// Uses the default locale for upper-casing, and toString drops any styling spans on
			// the text.
			this.setText(text.toString().toUpperCase());
		} else {
			this.setText(text);
		}
	}
}
