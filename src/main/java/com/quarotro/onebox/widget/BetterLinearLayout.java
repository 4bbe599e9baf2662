/*
 * A LinearLayout that loads a default pair of enter and exit animations when constructed and has
 * helpers that start one of them while changing visibility, plus variants that pass a resource and
 * duration to AnimCore. The IfHidden and IfVisible variants, and the AnimCore ones, first check
 * the current visibility so a view already in the target state is not animated again. Hiding uses
 * GONE, so the layout also gives up its space. Every helper is private, so only code in this class
 * can call them.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.solmedor.stb.R;

import org.ztv.karaoke.helper.base.AnimCore;

public class BetterLinearLayout extends LinearLayout {
	Context context;
	Animation inAnimation;
	Animation outAnimation;

	public BetterLinearLayout(Context context) {
		super(context);
		this.context = context;
		initAnimations();
	}

	public BetterLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAnimations();
	}

	public BetterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initAnimations();
	}
	
	/**
	 * The defaults are loaded in each constructor so show and hide always have an animation to
	 * start; loadAnimations or the setters can replace them.
	 */
	private void initAnimations() {
		inAnimation = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
		outAnimation = AnimationUtils.loadAnimation(context, R.anim.push_top_out);
	}

	private void loadAnimations(int inAnimationResource, int outAnimationResource) {
		inAnimation = AnimationUtils.loadAnimation(context, inAnimationResource);
		outAnimation = AnimationUtils.loadAnimation(context, outAnimationResource);

	}

	private void setInAnimation(Animation inAnimation) {
		this.inAnimation = inAnimation;
	}

	private void setOutAnimation(Animation outAnimation) {
		this.outAnimation = outAnimation;
	}

	private void show() {
		// The animation is started before the visibility change, in the same order the hide
		// helpers use.
		startAnimation(inAnimation);
		setVisibility(View.VISIBLE);
	}

	private void showIfHidden() {
		if (!isVisible()) {
			startAnimation(inAnimation);
			setVisibility(View.VISIBLE);
		}
	}
	
	private void hide() {
		startAnimation(outAnimation);
		// GONE, unlike INVISIBLE, removes the layout from measurement, so its siblings reflow.
		setVisibility(View.GONE);
	}

	private void hideIfVisible() {
		if (isVisible()) {
			startAnimation(outAnimation);
			setVisibility(View.GONE);
		}
	}

	/**
	 * Only VISIBLE counts; INVISIBLE and GONE both count as hidden for the conditional helpers.
	 */
	private boolean isVisible() {
		return (getVisibility() == View.VISIBLE);
	}

	private void showWithAnimation(int animationResource, long durantionInMillis) {
		if (!isVisible()) {
			// Passes false when showing and true when hiding; the effect of the flag and duration
			// is decided by AnimCore.
			AnimCore.anim(this, animationResource, false, durantionInMillis);
		}
	}

	private void hideWithAnimation(int animationResource, long durantionInMillis) {
		if (isVisible()) {
			AnimCore.anim(this, animationResource, true, durantionInMillis);
		}
	}

}
