package com.quarotro.onebox.music.coverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * A Gallery that draws its items as a cover flow: the further an item is from the centre (up to
 * the action distance), the more it is faded, desaturated, scaled down and turned, by the
 * "unselected" amounts. refresh() moves the flow on by one item.
 */
public class FancyCoverFlow extends Gallery {

	private float unselectedAlpha = 0.3f;
	private float unselectedSaturation = 0.0f;
	private float unselectedScale = 0.75f;
	private int maxRotation = 75;
	private float scaleDownGravity = 0.5f;
	private int actionDistance = Integer.MAX_VALUE;
	private final Camera camera = new Camera();
	private final ColorMatrix colorMatrix = new ColorMatrix();

	public FancyCoverFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public void setUnselectedAlpha(float unselectedAlpha) {
		this.unselectedAlpha = unselectedAlpha;
	}

	public void setUnselectedSaturation(float unselectedSaturation) {
		this.unselectedSaturation = unselectedSaturation;
	}

	public void setUnselectedScale(float unselectedScale) {
		this.unselectedScale = unselectedScale;
	}

	public void setMaxRotation(int maxRotation) {
		this.maxRotation = maxRotation;
	}

	public void setScaleDownGravity(float scaleDownGravity) {
		this.scaleDownGravity = scaleDownGravity;
	}

	public void setActionDistance(int actionDistance) {
		this.actionDistance = actionDistance;
	}

	/**
	 * Moves the selection to the next item, as the right key does.
	 */
	public void refresh() {
		onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		int distance = actionDistance == Integer.MAX_VALUE ? Math.max(getWidth() / 2, 1) : actionDistance;
		// 0 at the centre, 1 (or -1) at the action distance and beyond.
		float effect = Math.max(-1f, Math.min(1f, (childCenter - center) / (float) distance));
		float amount = Math.abs(effect);
		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1f - amount * (1f - unselectedAlpha));
		if (child instanceof ImageView) {
			colorMatrix.setSaturation(1f - amount * (1f - unselectedSaturation));
			((ImageView) child).setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		}
		Matrix matrix = t.getMatrix();
		int width = child.getWidth();
		int height = child.getHeight();
		camera.save();
		camera.rotateY(-effect * maxRotation);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-width / 2f, -height / 2f);
		matrix.postTranslate(width / 2f, height / 2f);
		float scale = 1f - amount * (1f - unselectedScale);
		matrix.postScale(scale, scale, width / 2f, height * scaleDownGravity);
		child.invalidate();
		return true;
	}
}
