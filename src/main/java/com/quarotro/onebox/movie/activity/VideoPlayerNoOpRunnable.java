/*
 * Runnable whose run method does nothing; it keeps a reference to VideoPlayerActivity.
 */
package com.quarotro.onebox.movie.activity;

final class VideoPlayerNoOpRunnable implements Runnable {

	final VideoPlayerActivity activity;
	
	private VideoPlayerNoOpRunnable( VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
