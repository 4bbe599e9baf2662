/*
 * ImageView that scales its drawable to fill the view's width, keeping aspect ratio and anchoring
 * the image at the top-left corner. The scale is worked out again each time the frame is set.
 */
package com.quarotro.karaoke.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BluredImageView extends ImageView {

	public BluredImageView(Context context) {
		super(context);
		// MATRIX scale type is required for the image matrix set in setFrame to take effect.
		this.setScaleType(ScaleType.MATRIX);
	}

	public BluredImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setScaleType(ScaleType.MATRIX);
	}

	public BluredImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int right, int bottom) {

		boolean retval;
		if ((this.getDrawable() == null)) {
			retval = super.setFrame(l, t, right, bottom);
		} else {
			Matrix matrix = this.getImageMatrix();
			// Scales by width only and uses the same factor for height: a 720-pixel-wide frame and
			// a 360-pixel drawable give 2.0.
			float scaleFactor = (float) (right - l) / (float) this.getDrawable().getIntrinsicWidth();
			matrix.setScale(scaleFactor, scaleFactor, 0, 0);
			// Set back through setImageMatrix so the view applies and redraws with the new scale.
			this.setImageMatrix(matrix);
			retval = super.setFrame(l, t, right, bottom);
		}
		return retval;
	}
}
