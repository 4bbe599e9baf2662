/*
 * Moves the cover flow on by one item; TopMusicRefreshThread posts it through runOnUiThread on
 * each cycle so the view is touched on the UI thread.
 */
package com.quarotro.onebox.music;

final class TopMusicRefreshRunnable implements Runnable {
	final com.quarotro.onebox.music.TopMusicRefreshThread thread;

	TopMusicRefreshRunnable(com.quarotro.onebox.music.TopMusicRefreshThread refreshThread) {
		thread  = refreshThread;
	}

	public final void run() {
		this.thread.activity.coverFlow.refresh();
	}
}
