/*
 * Requests a stream for one song from the KARAOKE "service" path via action get_stream, always
 * with video_type_code HIGH whatever the caller wants.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetTreamingKaraokeTask extends RestClientTask {
	private int songId;

	public GetTreamingKaraokeTask(Context c, int songId) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
		this.songId=songId;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "get_stream");
		// songId is the only value the caller supplies.
		client.addParam("song_id", songId);
		client.addParam("video_type_code", "HIGH");
		client.get("service");
	}

}
