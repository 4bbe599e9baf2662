/*
 * A View that draws a disc bitmap scaled to the width_old_disc dimension. The disc either spins
 * one more degree each frame or slides right before it starts spinning. startSlide sets a slide
 * distance of two fifths of the disc size. onDraw then moves the view 2 px per frame with setX
 * until that distance is used up, and then calls startRotation. While rotating is true, onDraw
 * keeps invalidating itself. stopRotation only clears the flag, so the loop stops at the next
 * draw.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.solmedor.stb.R;

public class OldDiscComponent extends View {
	/**
	 * The x position the slide advances and applies with setX.
	 */
	float discX;
	private Bitmap discBitmap = null;
	private Matrix rotationMatrix = null;
	private int discSize = 0;

	public boolean rotating = false;
	
	/**
	 * -1 means no slide is active, a positive value is the distance still to slide, and 0 means
	 * the slide just finished and rotation should start.
	 */
	private int remainingSlide = -1;
	public boolean sliding = false;

	public OldDiscComponent(Context context) {
		super(context);

		loadBitmap();
		scaleBitmap();
	}

	public OldDiscComponent(Context context, AttributeSet attrs) {
		super(context, attrs);

		loadBitmap();
		scaleBitmap();
	}

	private void loadBitmap() {
		discBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_old_disc);
		rotationMatrix = new Matrix();
	}

	private void scaleBitmap() {
		// Scale the bitmap to the configured disc width
		discSize = (int) getResources().getDimension(R.dimen.width_old_disc);

		discBitmap = Bitmap.createScaledBitmap(discBitmap, discSize, discSize, true);

		// The runnable is posted to this view's queue, so it runs on the UI thread.
		post(new OldDiscInitPositionRunnable(this));
	}

	public final void startRotation() {
		rotating = true;
		postInvalidate();
	}

	public final void stopRotation() {
		rotating = false;
	}

	public final void startSlide() {
		
		sliding = true;
		// For example, discSize 200 gives 80 px, which takes 40 frames at 2 px each.
		remainingSlide = discSize * 2 / 5;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (rotating) {
			// postRotate adds to the same matrix, so each frame turns the disc one more degree
			// around the bitmap's centre.
			rotationMatrix.postRotate(1, discBitmap.getWidth() / 2, discBitmap.getHeight() / 2);

			canvas.drawBitmap(discBitmap, rotationMatrix, null);

			// Asking for another draw is what keeps the spin going.
			invalidate();
		} else {
			rotationMatrix.postRotate(0, discBitmap.getWidth() / 2, discBitmap.getHeight() / 2);

			canvas.drawBitmap(discBitmap, rotationMatrix, null);
			
			if (remainingSlide > 0) {
				
				discX += 2;
				// Clamped at 0, so an odd distance such as 81 still reaches 0 after 41 frames,
				// although the x position moves 2 px on that last frame too.
				remainingSlide = Math.max(remainingSlide - 2, 0);
				
				setX(discX);

				invalidate();
			} else if (!rotating && remainingSlide == 0) {
				
				remainingSlide = -1;
				
				// Resetting to -1 first makes sure rotation is started only once per slide.
				startRotation();
			}
		}
	}
}
