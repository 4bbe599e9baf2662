/*
 * POSTs to live_api/fav_adv with no parameters, calling MeLog.logDebug before the request.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

import com.quarotro.onebox.common.MeLog;

public class GetFavoriteChannelTask extends BaseLiveTask {

	private GetFavoriteChannelTask(Context c) {
		super(c);
	}
	@Override
	protected final void runWork() {
		super.runWork();
		MeLog.logDebug();
		client.post("live_api/fav_adv");
	}

}
