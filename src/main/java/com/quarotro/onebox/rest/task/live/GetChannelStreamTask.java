/*
 * POSTs channelid and quality to live_api/path_streaming; unlike GetTreamingKaraokeTask, the
 * quality is an int chosen by the caller.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

public class GetChannelStreamTask extends BaseLiveTask {

	int channelId;
	int quality;

	public GetChannelStreamTask(Context c, int channelId, int quality) {
		super(c);
		this.channelId = channelId;
		this.quality = quality;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("channelid", channelId);
		client.addParam("quality", quality);
		client.post("live_api/path_streaming");
	}

}
