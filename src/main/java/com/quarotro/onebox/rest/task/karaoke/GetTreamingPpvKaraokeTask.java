/*
 * Pay-per-view streaming request for one song: action ppv with data_type STREAMING and a fixed
 * HIGH video_type_code, sent as a GET to the KARAOKE "service" path.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetTreamingPpvKaraokeTask extends RestClientTask {
	private int songId;
	public GetTreamingPpvKaraokeTask(Context c, int songId) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
		this.songId=songId;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "ppv");
		client.addParam("data_type", "STREAMING");
		client.addParam("song_id", songId);
		// HIGH is fixed; callers cannot pick another quality.
		client.addParam("video_type_code", "HIGH");
		client.get("service");
	}

}
