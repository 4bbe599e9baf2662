/*
 * Sends a ppv action for one song to the KARAOKE "service" path with data_type FILE, the file
 * counterpart of GetTreamingPpvKaraokeTask, which sends STREAMING.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetMp3PpvKaraokeTask extends RestClientTask {
	private int songId;

	public GetMp3PpvKaraokeTask(Context c, int songId) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
		this.songId = songId;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "ppv");
		client.addParam("song_id", songId);
		// Unlike the streaming variant, no video_type_code is set.
		client.addParam("data_type", "FILE");
		client.get("service");
	}

}
