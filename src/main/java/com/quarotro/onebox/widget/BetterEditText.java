/*
 * An EditText that, at the end of each draw, clears its compound drawables and reapplies its
 * shadow and text color while holding back the redraw and relayout requests those setters would
 * raise. A single flag links the members: while it is set, every invalidate, postInvalidate and
 * requestLayout override drops the call, and the four compound-padding getters return values
 * captured just before the resets. onDraw sets the flag after capturing the padding and clears it
 * once the setters have run, so later requests reach the superclass again.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class BetterEditText extends EditText {

    /**
     * When true, the invalidation and layout overrides swallow their calls and the padding getters
     * answer from savedPadding instead of the superclass.
     */
    private boolean invalidationBlocked;
    /**
     * Holds left, right, top and bottom in that order, matching indexes 0 to 3 in the getters; it
     * is only read while invalidationBlocked is true, and every path that sets the flag fills this
     * array first.
     */
    private int[] savedPadding;

    private static void doNothing() {
    }

    private void savePadding() {
        savedPadding = new int[]{getCompoundPaddingLeft(), getCompoundPaddingRight(), getCompoundPaddingTop(),
                getCompoundPaddingBottom()};
        invalidationBlocked = true;
    }

    private void resumeInvalidate() {
        invalidationBlocked = false;
    }

    public BetterEditText(Context context) {
        super(context);
        invalidationBlocked = false;
    }

    public BetterEditText(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        invalidationBlocked = false;
    }

    public BetterEditText(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        invalidationBlocked = false;
    }

    @Override
    public int getCompoundPaddingBottom() {
        // Index 3 is bottom in the left, right, top, bottom order used when the array is filled.
        return !invalidationBlocked ? super.getCompoundPaddingBottom() : savedPadding[3];
    }

    @Override
    public int getCompoundPaddingLeft() {
        return !invalidationBlocked ? super.getCompoundPaddingLeft() : savedPadding[0];
    }

    @Override
    public int getCompoundPaddingRight() {
        return !invalidationBlocked ? super.getCompoundPaddingRight() : savedPadding[1];
    }

    @Override
    public int getCompoundPaddingTop() {
        return !invalidationBlocked ? super.getCompoundPaddingTop() : savedPadding[2];
    }

    @Override
    public void invalidate() {
        if (!invalidationBlocked) {
            super.invalidate();
        }
    }

    @Override
    public void invalidate(int i, int j, int k, int l) {
        if (!invalidationBlocked) {
            super.invalidate(i, j, k, l);
        }
    }

    @Override
    public void invalidate(Rect rect) {
        if (!invalidationBlocked) {
            super.invalidate(rect);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Captured while the flag is still false, so each getter here returns the superclass value
        // and not a stale saved one.
        savedPadding = new int[]{getCompoundPaddingLeft(), getCompoundPaddingRight(), getCompoundPaddingTop(),
                getCompoundPaddingBottom()};
        invalidationBlocked = true;

        int i = getCurrentTextColor();
        // Clearing the drawables would normally change the compound padding and request a relayout
        // and redraw; with the flag set, the getters keep reporting the captured padding and those
        // requests are dropped, so onDraw does not schedule another draw of itself.
        setCompoundDrawables(null, null, null, null);
        setShadowLayer(0F, 0F, 0F, i);
        setTextColor(i);
        setTextColor(i);
        // Reopens invalidation and layout so changes made outside onDraw redraw the view as usual.
        invalidationBlocked = false;

    }

    @Override
    public void postInvalidate() {
        if (!invalidationBlocked) {
            super.postInvalidate();
        }
    }

    @Override
    public void postInvalidate(int i, int j, int k, int l) {
        if (!invalidationBlocked) {
            super.postInvalidate(i, j, k, l);
        }
    }

    @Override
    public void requestLayout() {
        if (!invalidationBlocked) {
            super.requestLayout();
        }
    }
}
