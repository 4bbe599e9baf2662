/*
 * Sends action get_epg with the channelId given at construction as a GET on the LIVE client's
 * empty path.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

public class GetChanelProgramTask extends BaseLiveTask {
	int channelId;

	public GetChanelProgramTask(Context c, int channelId) {
		super(c);
		this.channelId = channelId;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("action", "get_epg");
		client.addParam("channel_id", channelId);

		client.get("");

	}
}
