package com.quarotro.onebox.music;

final class TopMusicActivity$1$1 implements Runnable {
	final com.quarotro.onebox.music.TopMusicActivity$1 thread;

	TopMusicActivity$1$1(com.quarotro.onebox.music.TopMusicActivity$1 refreshThread) {
		thread  = refreshThread;
	}

	/**
	 * Runs on the UI thread, posted there by the refresh thread.
	 */
	public final void run() {
		this.thread.activity.coverFlow.refresh();
	}
}
