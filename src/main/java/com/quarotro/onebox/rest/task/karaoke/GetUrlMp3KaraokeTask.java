/*
 * Requests a download for one song by building the query into the path string instead of using
 * addParam.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetUrlMp3KaraokeTask extends RestClientTask {
	private int songId;

	public GetUrlMp3KaraokeTask(Context c, int songId) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
		this.songId = songId;
	}

	@Override
	protected final void runWork() {
		// For songId 42 the path becomes "index?action=download&song_id=42".
		client.get("index?action=download&song_id=" + songId);
	}
}
