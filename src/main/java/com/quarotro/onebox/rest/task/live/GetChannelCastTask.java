/*
 * POSTs the channel's id under the key "channelid", without the underscore the GET tasks use, to
 * live_api/screenshot.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

import com.quarotro.onebox.model.live.LiveChanel;

public class GetChannelCastTask extends BaseLiveTask {

	LiveChanel channel;

	private GetChannelCastTask(Context c, LiveChanel channel) {
		super(c);
		this.channel = channel;
	}

	@Override
	protected final void runWork() {
		super.runWork();

		client.addParam("channelid", channel.getId());
		client.post("live_api/screenshot");
	}

}
