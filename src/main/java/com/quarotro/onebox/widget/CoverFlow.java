/*
 * Gallery that fades each child and pushes it back in depth according to how far it sits from the
 * middle. Every constructor enables static transformations, so the framework calls
 * getChildStaticTransformation for each child as it draws. That method sets the child's alpha,
 * computes a clamped angle from the centerX cached in onSizeChanged, and passes the angle to
 * applyCoverFlowTransform, which writes a camera matrix into the Transformation.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class CoverFlow extends Gallery {

  /**
   * One Camera serves every child, so applyCoverFlowTransform wraps its work in save and restore;
   * without that, one child's translation would carry into the next.
   */
  private Camera camera = new Camera();
  private int maxRotationAngle = 90;    
  private int maxZoom = 0;
  /**
   * Middle of the content area. It stays 0 until the first onSizeChanged.
   */
  private int centerX;

  public CoverFlow(Context context) {
    super(context);
    this.setStaticTransformationsEnabled(true);
  }

  public CoverFlow(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setStaticTransformationsEnabled(true);
  }

  public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.setStaticTransformationsEnabled(true);
  }

  private int computeCenterX() {
    // Example: width 1000 with left padding 20 and right padding 40 gives 940 / 2 + 20 = 490.
    return ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2) + getPaddingLeft();
  }

  private static int getViewCenter(View view) {
    return view.getLeft() + view.getWidth() / 2;
  }

  private void applyCoverFlowTransform(View view, Transformation t, int rotationAngle) {    
    camera.save();
    final Matrix imageMatrix = t.getMatrix();
    int imageHeight = view.getLayoutParams().height;
    int imageWidth = view.getLayoutParams().width;
    int rotation = Math.abs(rotationAngle);
    
    camera.translate(0.0f, 0.0f, 100.0f);

    // As the angle of the view gets less, zoom in
    if (rotation < maxRotationAngle) {
      // Only a child whose absolute angle is below maxRotationAngle gets the extra depth of
      // maxZoom + 1.5 × angle. With maxZoom 0, angle 40 adds 60, while a child clamped at 90 keeps
      // only the base offset of 100.
      camera.translate(0.0f, 0.0f, (float) (maxZoom + (rotation * 1.5)));
      imageMatrix.postScale((float) (maxZoom + (rotation * 1.5)), (float) (maxZoom + (rotation * 1.5)));
    }        
    camera.getMatrix(imageMatrix);
    // Shifting back by half the layout-param size before the transform and forward after it makes
    // the transform pivot on the view's middle rather than its top-left corner.
    imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
    imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
    camera.restore();
  }

  @Override
  protected boolean getChildStaticTransformation(View child, Transformation t) {
	  /*
	   *  API 16 이상에서는 transformation이 들어올때마다 child view를 강제로 refresh시킴. 
	   */
	  if( Build.VERSION.SDK_INT >= 16) {  
		  child.invalidate();
	  }
	  	  
	  final int childCenter = getViewCenter(child);
    final int childWidth = child.getWidth();
    int rotationAngle = 0;
    t.clear();
    t.setTransformationType(Transformation.TYPE_MATRIX);    
    
    int width = getWidth();
    int center = width / 2;
    int delta = (int) ((width + child.getWidth()) / (2.0f));
    // Alpha falls linearly with the distance from the view's middle and reaches 0 at half the view
    // width plus half the child width. Example: width 1000 and child width 200 give delta 600, so
    // a child centred at 800 gets 300 / 600 = 0.5 and alpha 0.5.
    float factor = 1.0f / delta * (childCenter - center);
    factor = Math.max(-1, factor);
    factor = Math.min(1, factor);
    factor = Math.abs(factor);
    factor = factor * -1 +1; 
    child.setAlpha(factor);

    	
    if (childCenter == centerX) {
      applyCoverFlowTransform(child, t, 0);
    }
    else {
      // The angle is the number of child widths between the child and centerX, times the maximum.
      // Example: centerX 490, a child centred at 690, width 200 and maximum 90 give -90. A child
      // at 890 would give -180, which the check below clamps to -90.
      rotationAngle = (int) (((float) (centerX - childCenter)/ childWidth) * maxRotationAngle);

      if (Math.abs(rotationAngle) > maxRotationAngle) {
        rotationAngle = (rotationAngle < 0) ? -maxRotationAngle : maxRotationAngle;
      }

      applyCoverFlowTransform(child, t, rotationAngle);
    }
    
    // true를 반환해야 transformation이 적용됨
    return true;
  }
  
  public void scrollToNext() {
		onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
  }


  
  /*
   * ============================================
   * Setters / Getters / Other overriden methods
   * ============================================
   */

  public int getMaxRotationAngle() {
    return maxRotationAngle;
  }

  public int getMaxZoom() {
    return maxZoom;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // centerX is refreshed before the superclass call, so later transformations use the new size.
    centerX = computeCenterX();
    super.onSizeChanged(w, h, oldw, oldh);
  }

  public void setMaxRotationAngle(int maxRotationAngle) {
    this.maxRotationAngle = maxRotationAngle;
  }

  public void setMaxZoom(int maxZoom) {
    this.maxZoom = maxZoom;
  }
}
