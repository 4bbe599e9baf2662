/*
 * Posted task that moves focus to the player's pause button; it reads the button field only when
 * it runs.
 */
package com.quarotro.onebox.movie.activity;

final class VideoPlayerPauseButtonFocusRunnable implements Runnable {
	final VideoPlayerActivity activity;
	VideoPlayerPauseButtonFocusRunnable( VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pauseButton.requestFocus();
	}
}
