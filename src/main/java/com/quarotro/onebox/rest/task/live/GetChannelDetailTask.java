/*
 * Requests a stream for one channel via action get_stream with a fixed "stb" device type.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;

public class GetChannelDetailTask extends BaseLiveTask {
	int channelId;
	Context context;

	public GetChannelDetailTask(Context c, int channelId) {
		super(c);
		context = c;
		this.channelId = channelId;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("action", "get_stream");
		client.addParam("channel_id", channelId);
		// Prefs is read here in runWork, so a device code saved after construction is still used.
		client.addParam("device_id", Prefs.getString(context, "device_code"));
		client.addParam("device_Type", "stb");

		client.get("");
	}

}
