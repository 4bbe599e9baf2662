/*
 * POSTs cate_id -1 to live_api/channel_by_cate, the same path that GetChannelByCateTask uses with
 * a caller's id.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

public class GetAllChannelTask extends BaseLiveTask {


	private GetAllChannelTask(Context c) {
		super(c);
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("cate_id", -1);

		client.post("live_api/channel_by_cate");
	}

}
