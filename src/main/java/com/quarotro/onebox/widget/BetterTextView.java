/*
 * A TextView that applies the Roboto-Light typeface through the TypeFace helper only when it is
 * built with an attribute set, as in layout inflation; the code-only constructor passes null and
 * keeps the default typeface.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quarotro.onebox.untils.TypeFace;

public class BetterTextView extends TextView {

	public BetterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomFont(attrs);
	}

	public BetterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont(attrs);
	}

	public BetterTextView(Context context) {
		super(context);
		applyCustomFont(null);
	}

	private void applyCustomFont(AttributeSet attrs) {
		// A null attribute set, passed only by the single-argument constructor, skips the font
		// change.
		if (attrs != null) {
			Typeface customFont = TypeFace.loadTypeface(getContext(), "Roboto-Light");
			setTypeface(customFont);
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
