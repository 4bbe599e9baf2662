/*
 * LinearLayout that animates as it appears and disappears. Every constructor loads a push-down-in
 * and push-top-out pair, and useBottomAnimations swaps in the bottom pair. showIfHidden and
 * hideIfVisible start the matching animation while switching visibility between VISIBLE and GONE,
 * and skip the call when the view is already in that state.
 */
package com.quarotro.karaoke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.solmedor.stb.R;

public class AnimateLinearLayout extends LinearLayout {

    /**
     * Replaced wholesale by initAnimations and useBottomAnimations; show and hide read whichever
     * pair was loaded last.
     */
    Animation inAnimation, outAnimation;
    Context context;

    public AnimateLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAnimations();
    }

    public AnimateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    public AnimateLinearLayout(Context context) {
        super(context);
        this.context = context;
        initAnimations();
    }

    private void setInAnimation(Animation inAnimation) {
        this.inAnimation = inAnimation;
    }

    private void setOutAnimation(Animation outAnimation) {
        this.outAnimation = outAnimation;
    }

    /**
     * Loaded separately for each instance from the stored context.
     */
    private void initAnimations() {
        this.inAnimation = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
        this.outAnimation = AnimationUtils.loadAnimation(context, R.anim.push_top_out);
    }

    private void show() {
        this.startAnimation(inAnimation);
        this.setVisibility(View.VISIBLE);
    }

    private void hide() {
        this.startAnimation(outAnimation);
        // GONE removes the view from layout. INVISIBLE also counts as not visible, so showIfHidden
        // shows such a view while hideIfVisible ignores it.
        this.setVisibility(View.GONE);
    }

    private boolean isVisible() {
        return (this.getVisibility() == View.VISIBLE);
    }

    /**
     * Affects only later show and hide calls; an animation already running keeps going.
     */
    public final void useBottomAnimations() {
        this.inAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        this.outAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
    }

    public final void showIfHidden() {
        if (!isVisible()) {
            this.show();
        }
    }

    public final void hideIfVisible() {
        if (this.isVisible()) {
            this.hide();
        }
    }
}
