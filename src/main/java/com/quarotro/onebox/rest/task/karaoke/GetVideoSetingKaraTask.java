/*
 * Lists video backgrounds from the KARAOKE "service" path with a fixed window of start 0 and
 * number 10, so callers cannot ask for another range.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetVideoSetingKaraTask extends RestClientTask {

	public GetVideoSetingKaraTask(Context c) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "video_background_list");
		client.addParam("start", 0);
		client.addParam("number", 10);
		client.get("service");
	}
}
