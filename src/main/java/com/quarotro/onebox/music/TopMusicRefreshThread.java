package com.quarotro.onebox.music;

/**
 * Refreshes the cover flow every 8 s until it is interrupted, which TopMusicActivity does when it
 * is destroyed.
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
				return;
			}

			this.activity.runOnUiThread(new TopMusicRefreshRunnable(this));
		}
	}
}
