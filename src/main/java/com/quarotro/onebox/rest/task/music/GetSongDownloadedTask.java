/*
 * Lists the downloaded songs recorded in the PlaylistDatabase, running in the background. It keeps
 * only the songs whose file still exists at the stored path.
 */
package com.quarotro.onebox.rest.task.music;

import com.app.data.storage.local.database.helper.PlaylistDatabase;
import com.quarotro.onebox.model.lossless.SongDownloadModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GetSongDownloadedTask extends LocalMusicTask {
	private PlaylistDatabase songStore;

	public GetSongDownloadedTask(PlaylistDatabase songStore) {
		this.songStore = songStore;
	}

	@Override
	public Object getResult() {
		List<SongDownloadModel> listSongDownload = new ArrayList<SongDownloadModel>();
		ArrayList<SongDownloadModel> listSongDownload2 = songStore
				.listAllSongDownloads();
		int count = listSongDownload2.size();
		// keep only downloads whose file is still on disk
		for (int i = 0; i < count; i++) {
			// The stored URI is used directly as a file path. For example, three recorded
			// downloads with one file deleted produce a list of two.
			File src = new File(listSongDownload2.get(i).getUri());
			if (src.exists()) {
				listSongDownload.add(listSongDownload2.get(i));
			}
		}
		return listSongDownload;
	}
}
