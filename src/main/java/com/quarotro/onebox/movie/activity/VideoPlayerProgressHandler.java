/*
 * Runs a once-a-second refresh of the video player's progress. Each message schedules the next one
 * through the activity's progressHandler, so the loop keeps going until those messages are
 * removed.
 */
package com.quarotro.onebox.movie.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

final class VideoPlayerProgressHandler extends Handler {
	final VideoPlayerActivity activity;
	VideoPlayerProgressHandler(VideoPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public final void handleMessage(Message msg) {
		// The refresh is skipped while the user drags the seek bar, so the display does not fight
		// the drag.
		if (activity.videoView != null && activity.videoView.isPlaying() && !activity.userSeeking) {
			activity.updateProgress();
		}// if to update playback status.

		this.activity.progressHandler.sendEmptyMessageDelayed(0, 1000L);
	}
}
