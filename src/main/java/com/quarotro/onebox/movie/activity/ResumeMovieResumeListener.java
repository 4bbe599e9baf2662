/*
 * Dialog click listener for the resume choice; it passes the video view and the stored seek target
 * to the owning dialog's resumeAt.
 */
package com.quarotro.onebox.movie.activity;

import android.content.DialogInterface;

import com.quarotro.onebox.widget.BetterVideoView;

final class ResumeMovieResumeListener implements DialogInterface.OnClickListener {
	final VideoPlayerActivity$ResumeMovieDialog dialog;
	/**
	 * Fixed at construction, so the position used is the one known when the listener was built,
	 * not when the button is pressed.
	 */
	private final int seekTarget;
	
	private final BetterVideoView videoView;

	ResumeMovieResumeListener( VideoPlayerActivity$ResumeMovieDialog dialog, BetterVideoView videoView, int seekTarget) {
		this.dialog = dialog;
		this.videoView = videoView;
		this.seekTarget = seekTarget;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.resumeAt(videoView, seekTarget);
	}
}
