package com.quarotro.onebox.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.data.storage.local.database.helper.DatabaseWriter;
import com.app.data.storage.local.database.helper.PlaylistDatabase;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.untils.Until;

/**
 * Receives DownloadSongService1's "music.ok" broadcast for the head of the download queue: a song
 * whose file was written (STATUS 1) is recorded in the songDownload table under its file in ROOT;
 * either way the song leaves the queue, and the next queued song starts downloading.
 */
public class DownloadSongReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SongProviderManager manager = SongProviderManager.getInstance();
		if (intent.getIntExtra("STATUS", 0) == 1) {
			// The record is built from curentSongDownload, which must still be the song just
			// downloaded when this broadcast arrives.
			DatabaseWriter.insertSongDownload(Until.toDownloadModel(manager.getCurentSongDownload(), intent.getStringExtra("ROOT")), new PlaylistDatabase(context));
		}
		if (!manager.getArrDown().isEmpty()) {
			// Both lists are trimmed together so they stay aligned, and arrStatusDown must be at
			// least as long as arrDown.
			manager.getArrDown().remove(0);
			manager.getArrStatusDown().remove(0);
		}
		if (!manager.getArrDown().isEmpty()) {
			// The service is started again only while songs remain, so an empty queue ends the
			// chain.
			context.startService(new Intent(context, DownloadSongService1.class).putExtra("FLAGDOWNLOAD", 0));
		}
	}
}
