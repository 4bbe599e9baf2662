package com.quarotro.onebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.solmedor.stb.R;

/**
 * Radio button that draws a coloured bar along its bottom edge. The checked and unchecked states
 * have separate bar heights.
 */
public class SegmentedControlButton extends RadioButton {

	private boolean allCaps;

	private int lineHeightUnselected;
	private int lineHeightSelected;
	private Paint linePaint;

	public SegmentedControlButton(Context context, AttributeSet attrs) {
		// The default style comes from this theme attribute. Subclasses pass their own.
		this(context, attrs, R.attr.segmentedControlButtonStyle);
	}

	public SegmentedControlButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		loadAttributes(attrs, defStyle);
	}

	/**
	 * linePaint is created only when attrs is non-null, and onDraw and the line colour accessors
	 * depend on it.
	 */
	private void loadAttributes(AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SegmentedControlButton, defStyle,
					R.style.Widget_Holo_SegmentedControl);

			// indices: 1 all caps, 2 line color, 3 unselected line height, 4 selected line height
			allCaps = a.getBoolean(1, false);
			// Must run after allCaps is read, so text set in XML is upper-cased.
			setTextCompat(getText());

			int color = a.getColor(2, 0);
			lineHeightUnselected = a.getDimensionPixelSize(3, 0);
			lineHeightSelected = a.getDimensionPixelSize(4, 0);

			linePaint = new Paint();
			linePaint.setColor(color);
			linePaint.setStyle(Paint.Style.FILL);

			a.recycle();
		}
	}

	public int getLineColor() {
		return linePaint.getColor();
	}

	public int getLineHeightUnselected() {
		return lineHeightUnselected;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw line
		if ((linePaint.getColor() != 0) && ((lineHeightSelected > 0) || (lineHeightUnselected > 0))) {
			// Nothing is drawn when the colour is 0 or the height for the current state is 0.
			int height = isChecked() ? lineHeightSelected : lineHeightUnselected;
			if (height > 0) {
				// E.g. a 48 px tall button with a checked height of 4 gets a bar from y 44 to 48.
				canvas.drawRect(new Rect(0, getHeight() - height, getWidth(), getHeight()), linePaint);
			}
		}

	}

	public void setLineColor(int color) {
		linePaint.setColor(color);
	}

	/**
	 * With allCaps on, text must be non-null, and the upper-cased copy keeps no spans.
	 */
	public void setTextCompat(CharSequence text) {
		if (allCaps) {
			setText(text.toString().toUpperCase());
		} else {
			setText(text);
		}
	}
}
