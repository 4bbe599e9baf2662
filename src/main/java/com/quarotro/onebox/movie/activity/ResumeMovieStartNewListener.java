/*
 * Dialog click listener for playing without resuming. It starts the video view if it is not
 * already playing, then sends message 0 to the activity's progress handler.
 */
package com.quarotro.onebox.movie.activity;

import android.content.DialogInterface;

import com.quarotro.onebox.widget.BetterVideoView;

final class ResumeMovieStartNewListener implements DialogInterface.OnClickListener {
	final VideoPlayerActivity$ResumeMovieDialog dialog;
	private final BetterVideoView videoView;

	ResumeMovieStartNewListener(VideoPlayerActivity$ResumeMovieDialog dialog, BetterVideoView videoView) {
		this.dialog = dialog;
		this.videoView = videoView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The check skips a second start call on a view that is already playing.
		if (!videoView.isPlaying())
			videoView.start();
		// Reaches the handler through the dialog's activity field; the message is queued at once,
		// with no delay.
		this.dialog.activity.progressHandler
				.sendEmptyMessage(0);

	}
}
