/*
 * Requests a stream for one epgId with action get_epg_stream, taking the device code from Prefs
 * and a fixed "stb" type the same way GetChannelDetailTask does.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;

public class GetURLProgram extends BaseLiveTask {
	Context context;
	int epgId;
	int reserved;

	public GetURLProgram(Context c, int epgId) {
		super(c);
		context = c;
		this.epgId = epgId;
	}

	/**
	 * runWork is widened to public here.
	 */
	@Override
	public final void runWork() {
		super.runWork();
		client.addParam("action", "get_epg_stream");
		client.addParam("epg_id", epgId);
		client.addParam("device_id", Prefs.getString(context, "device_code"));
		client.addParam("device_Type", "stb");

		client.get("");
	}

}
