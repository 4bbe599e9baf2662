/*
 * A RelativeLayout with the same default enter and exit animation pair and show and hide helpers
 * as the linear variant, except that hiding sets INVISIBLE, so the layout keeps its space. Its
 * public surface is isVisible plus fadeIn and fadeOut. Each fade checks visibility first and hands
 * a fixed fade resource with the caller's duration to AnimCore, passing false for fading in and
 * true for fading out.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.solmedor.stb.R;

import org.ztv.karaoke.helper.base.AnimCore;

public class BetterRelativeLayout extends RelativeLayout {
	Animation inAnimation;
	Context context;
	Animation outAnimation;

	public BetterRelativeLayout(Context context) {
		super(context);
		this.context = context;
		initAnimations();
	}

	public BetterRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAnimations();
	}

	public BetterRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initAnimations();
	}

	private void loadAnimations(int inAnimationResource, int outAnimationResource) {
		inAnimation = AnimationUtils.loadAnimation(context, inAnimationResource);
		outAnimation = AnimationUtils.loadAnimation(context, outAnimationResource);
	}
	
	private void setInAnimation(Animation inAnimation) {
		this.inAnimation = inAnimation;
	}

	/**
	 * Runs in every constructor after the context field is set, because AnimationUtils needs that
	 * context to load the resources.
	 */
	private void initAnimations() {
		inAnimation = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
		outAnimation = AnimationUtils.loadAnimation(context, R.anim.push_top_out);
	}
	

	private void setOutAnimation(Animation outAnimation) {
		this.outAnimation = outAnimation;
	}

	private void showIfHidden() {
		if (!isVisible()) {
			startAnimation(inAnimation);
			setVisibility(View.VISIBLE);
		}
	}

	private void show() {
		startAnimation(inAnimation);
		setVisibility(View.VISIBLE);
	}

	private void hideIfVisible() {
		if (isVisible()) {
			startAnimation(outAnimation);
			// INVISIBLE keeps the layout's space, so siblings positioned relative to it keep their
			// places.
			setVisibility(View.INVISIBLE);
		}
	}
	
	private void hide() {
		startAnimation(outAnimation);
		setVisibility(View.INVISIBLE);
	}
	

	
	/**
	 * Does nothing when the view is already VISIBLE, so repeated calls do not restart the fade.
	 */
	public final void fadeIn(long durantion) {
		if (!isVisible()) {
			AnimCore.anim(this, R.anim.fadein, false, durantion);
		}
	}

	/**
	 * True only for VISIBLE; INVISIBLE and GONE both make fadeIn run and fadeOut skip.
	 */
	public final boolean isVisible() {
		return (getVisibility() == View.VISIBLE);
	}

	public final void fadeOut(long durantion) {
		if (this.isVisible()) {
			AnimCore.anim(this, R.anim.fadeout, true, durantion);
		}
	}
}
