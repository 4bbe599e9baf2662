package org.ztv.karaoke.helper.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Stand-in for an outside helper library: plays an animation resource on a view for the given
 * time. The view is shown first, and hidden (GONE) at the end when hideAtEnd is set.
 */
public final class AnimCore {

	private AnimCore() {
	}

	public static void anim(final View view, int animRes, final boolean hideAtEnd, long durationMs) {
		if (view == null)
			return;
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
		animation.setDuration(durationMs);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				if (hideAtEnd)
					view.setVisibility(View.GONE);
			}
		});
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
