/*
 * A TextView that switches to the Roboto-Light typeface, loaded through TypeFace.loadTypeface,
 * when it is built with XML attributes. The single-argument constructor passes null and keeps the
 * default typeface.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quarotro.onebox.untils.TypeFace;

public class SuperTextView extends TextView {
	
	public SuperTextView(Context context) {
		super(context);
		applyFont(null);
	}

	public SuperTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(attrs);
	}

	public SuperTextView(Context context, AttributeSet atts, int style) {
		super(context, atts, style);
		applyFont(atts);
	}

	private void applyFont(AttributeSet atts) {
		if (atts != null) {
			setTypeface(TypeFace.loadTypeface(getContext(), "Roboto-Light"));
	    }
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
