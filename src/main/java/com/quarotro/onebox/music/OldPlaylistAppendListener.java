/*
 * Adds songs from the current play queue to an existing playlist, then closes the dialog.
 */
package com.quarotro.onebox.music;

import android.app.Dialog;
import android.view.View;

import com.app.data.storage.local.database.helper.DatabaseWriter;
import com.quarotro.onebox.model.lossless.SongInPlaylist;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.untils.Until;

import java.util.ArrayList;

final class OldPlaylistAppendListener implements View.OnClickListener {
	final PlayerActivity activity;

	OldPlaylistAppendListener(PlayerActivity activity, int albumId, Dialog dialog) {
		super();
		this.activity = activity;
		this.albumId = albumId;
		this.dialog = dialog;
	}

	private final int albumId;
	private final Dialog dialog;

	@Override
	public final void onClick(View v) {
		// The playlist's current size is stored on the activity and used as the start index into
		// the queue.
		activity.songCount = activity.playlistDb.listSongsInPlaylist(albumId).size();
		ArrayList<SongModel> mListPlay = SongProviderManager.getInstance().getArrPlay();
		// Only queue entries past that count are inserted. A playlist of 3 songs with a queue of 5
		// adds entries 3 and 4, while a playlist as long as the queue gets nothing. The dialog
		// closes either way.
		if(activity.songCount <  mListPlay.size()){
			int i;
			for (i = activity.songCount; i <mListPlay.size(); i ++){
				SongInPlaylist songInPlaylist = Until.getInstance().toPlaylistSong(albumId, mListPlay.get(i));
				DatabaseWriter.getInstance().insertSongInPlaylist(songInPlaylist, activity.playlistDb);
			}
		}
		
		dialog.dismiss();
		
	}
}
