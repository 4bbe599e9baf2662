package com.quarotro.vod.util;

import android.view.View;

import com.solmedor.stb.R;

import org.ztv.karaoke.helper.base.AnimCore;

/**
 * Fades a view out over a second and then hides it.
 */
public final class FadeAnimator {

	private FadeAnimator() {
	}

	public static void fadeOut(View view) {
		AnimCore.anim(view, R.anim.fadeout, true, 1000L);
	}
}
