package com.quarotro.onebox.movie.activity;

/**
 * Does nothing when run. Its constructor is private.
 */
final class VideoPlayerActivity$7 implements Runnable {

	final VideoPlayerActivity activity;
	
	private VideoPlayerActivity$7( VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
