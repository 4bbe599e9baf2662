/*
 * Ends a pause started by the stall handler. It restarts playback, hides the spinner, makes the
 * transport controls usable again and schedules the next stall through the activity's
 * stallHandler, which in turn hands back to this handler.
 */
package com.quarotro.onebox.movie.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Random;

final class VideoPlayerResumeFromStallHandler extends Handler {
	final VideoPlayerActivity activity;
	VideoPlayerResumeFromStallHandler(VideoPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Nothing happens once the activity is finished or has no video view, and that also ends
		// the stall and resume cycle.
		if (activity.videoView != null && !activity.finished) {
			activity.videoView.start();
			activity.progressBar.setVisibility(View.GONE);

			activity.pauseButton.setClickable(true);

			activity.rewindButton.setClickable(true);

			activity.forwardButton.setClickable(true);

			activity.seekBar.setClickable(true);
			activity.seekBar.setFocusable(true);

			// The multiply binds first, so the delay is 1 + n * 1000 ms with n in 0..29, which
			// ranges from 1 ms to 29001 ms.
			activity.stallHandler.sendEmptyMessageDelayed(0,
					1 + new Random().nextInt(30) * 1000);
		}

	}

}
