/*
 * A Gallery subclass whose constructors all apply the same setup: 10 pixels of spacing between
 * items and no horizontal fading edge.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class HorizontalScrollView extends Gallery {

	public HorizontalScrollView(Context context) {
		super(context);
		init();
	}

	public HorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setSpacing(10);
		setHorizontalFadingEdgeEnabled(false);
	}
}
