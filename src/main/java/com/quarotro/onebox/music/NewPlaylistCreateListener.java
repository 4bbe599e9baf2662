/*
 * Saves the current play queue as a new named playlist when the create button is clicked. It
 * inserts the playlist row, reads it back as the latest playlist to get its id, then inserts one
 * song row per queued song in queue order. An empty name shows a prompt and keeps the dialog open.
 */
package com.quarotro.onebox.music;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.data.storage.local.database.helper.DatabaseWriter;
import com.quarotro.onebox.model.lossless.PlayList;
import com.quarotro.onebox.model.lossless.SongInPlaylist;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.untils.Until;

import java.util.ArrayList;

final class NewPlaylistCreateListener implements View.OnClickListener {
	final PlayerActivity activity;

	NewPlaylistCreateListener(PlayerActivity activity, EditText editTextNamePlalist, Dialog dialog) {
		super();
		this.activity = activity;
		this.editTextNamePlalist = editTextNamePlalist;
		this.dialog = dialog;
	}

	private final EditText editTextNamePlalist;
	private final Dialog dialog;

	@Override
	public final void onClick(View v) {
		
		// The name is trimmed, so a name of only spaces counts as empty.
		String namePlaylist = editTextNamePlalist.getText().toString().trim();
		// The playlist's cover image comes from the first queued song.
		String imageUrl = SongProviderManager.getInstance().getArrPlay().get(0).getUrlImg();

		if (!namePlaylist.equals("")) {
			DatabaseWriter.getInstance().insertPlayList(new PlayList(namePlaylist, imageUrl), activity.playlistDb);
			PlayList playList = new PlayList(); 
			// This relies on the row just inserted being the latest one, because its id links
			// every song row below.
			playList = activity.playlistDb.findLatestPlaylist();

			ArrayList<SongModel> mListPlay = SongProviderManager.getInstance().getArrPlay();
			int i;
			for (i = 0; i < mListPlay.size(); i++) {
				SongInPlaylist songInPlaylist = Until.getInstance().toPlaylistSong(playList.getId(),mListPlay.get(i));
				DatabaseWriter.getInstance().insertSongInPlaylist(songInPlaylist, activity.playlistDb);
			}
			// The toast uses the activity itself when opened from song detail, and its parent
			// activity otherwise.
			Toast.makeText(activity.fromSongDetail ? activity : activity.getParent(), "Tạo playlist \"" + namePlaylist + "\" thành công", Toast.LENGTH_LONG).show();
			dialog.dismiss();

		} else {					
			Toast.makeText(activity.fromSongDetail ? activity : activity.getParent(), "Nhập tên playlist cần tạo", Toast.LENGTH_LONG).show();					
		}		    	
	}
}
