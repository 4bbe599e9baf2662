/*
 * Pauses the video player at random intervals. It shows the spinner and blocks the pause, rewind,
 * forward and seek controls. It then either closes the activity or schedules the resume handler,
 * which later re-arms this one.
 */
package com.quarotro.onebox.movie.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Random;

final class VideoPlayerStallHandler extends Handler {
	final VideoPlayerActivity activity;
	VideoPlayerStallHandler( VideoPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage( msg);
		if (this.activity.videoView != null && !this.activity.finished) {
			this.activity.videoView.pause();
			this.activity.progressBar.setVisibility(View.VISIBLE);

			this.activity.pauseButton.setClickable(false);
			this.activity.rewindButton.setClickable(false);
			this.activity.forwardButton.setClickable(false);
			this.activity.seekBar.setClickable(false);
			this.activity.seekBar.setFocusable(false);

			// nextInt(30) gives 0..29, so about one stall in 30 closes the activity instead of
			// resuming.
			if (new Random().nextInt(30) == 15) {
				this.activity.finish();
			} else {
				// The multiply binds first, so the delay is 3 + n * 1000 ms, from 3 ms to 29003
				// ms.
				this.activity.resumeFromStallHandler.sendEmptyMessageDelayed(0,
						3 + new Random().nextInt(30) * 1000);
			}
		}
	}
	
	
}
