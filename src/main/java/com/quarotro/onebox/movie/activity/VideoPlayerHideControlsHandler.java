/*
 * Handler that fades out the player's header and footer views over one second when a message
 * arrives, but only if at least eight seconds have passed since the activity's last interaction.
 */
package com.quarotro.onebox.movie.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.solmedor.stb.R;

import org.ztv.karaoke.helper.base.AnimCore;

final class VideoPlayerHideControlsHandler extends Handler {
	final VideoPlayerActivity activity;
	VideoPlayerHideControlsHandler( VideoPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public final void handleMessage(Message msg) {
		long currentTime = SystemClock.elapsedRealtime();
		// lastInteractionTime must use the elapsedRealtime clock as well. For example, a last
		// interaction at 10000 ms and a message at 17000 ms gives 7000 ms, so nothing is hidden.
		if (currentTime - activity.lastInteractionTime >= 8000L) {
			AnimCore.anim(this.activity.footerView, R.anim.fadeout, true, 1000L);
			AnimCore.anim(this.activity.headerView, R.anim.fadeout, true, 1000L);
		}
	}
}
