package com.quarotro.onebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery with fixed item spacing and no horizontal fading edge.
 */
public class InfiniteGallery extends Gallery {

	/**
	 * Every constructor calls init(), so spacing and fading edge are set however the view is
	 * created.
	 */
	public InfiniteGallery(Context context) {
		super(context);
		init();
	}

	public InfiniteGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public InfiniteGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * set item spacing and turn off the horizontal fading edge
	 */
	private void init() {
		// Gallery spacing is in pixels, not dp.
		this.setSpacing(10);
		this.setHorizontalFadingEdgeEnabled(false);
	}
}
