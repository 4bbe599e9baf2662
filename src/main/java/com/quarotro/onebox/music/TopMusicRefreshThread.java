package com.quarotro.onebox.music;

/**
 * Refreshes the cover flow every 8 s. The loop never exits; an interrupt only cuts one sleep
 * short.
 */
final class TopMusicRefreshThread extends Thread {
	final TopMusicActivity activity;

	TopMusicRefreshThread(TopMusicActivity topMusicActivity) {
		this.activity = topMusicActivity;
	}

	public final void run() {

		while(true) {
			try {
				sleep(8000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Views may only be touched on the UI thread, so the refresh is posted there.
			this.activity.runOnUiThread(new TopMusicRefreshRunnable(this));
		}
	}
}
