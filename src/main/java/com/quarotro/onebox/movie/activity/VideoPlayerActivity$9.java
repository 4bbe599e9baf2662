package com.quarotro.onebox.movie.activity;

/**
 * Posted so the focus request runs after the fade-in animations have started.
 */
final class VideoPlayerActivity$9 implements Runnable {
	final VideoPlayerActivity activity;
	VideoPlayerActivity$9( VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pauseButton.requestFocus();
	}
}
