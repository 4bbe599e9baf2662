/*
 * Reads the songs of one stored playlist from the local database in the background, using the
 * shared DatabaseWriter and the context given at construction.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

import com.app.data.storage.local.database.helper.DatabaseWriter;

public class GetSongInPlaylistOfflineTask extends LocalMusicTask {
	private Context context;
	private int playlistId;

	public GetSongInPlaylistOfflineTask(Context context, int playlistId) {
		this.context = context;
		this.playlistId = playlistId;
	}

	@Override
	public Object getResult() {
		DatabaseWriter writer = DatabaseWriter.getInstance();
		return writer.loadSongsInPlaylist(context, playlistId);
	}
}
