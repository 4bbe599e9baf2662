/*
 * A Runnable that keeps a reference to a player activity and does nothing when run.
 */
package com.quarotro.onebox.mclip.activity;

final class NoOpRunnable implements Runnable {
	final VideoPlayerMClipActivity activity;

	private NoOpRunnable(VideoPlayerMClipActivity activity) {
		this.activity = activity;
	}

	public final void run() {
	}
}
