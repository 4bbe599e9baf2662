/*
 * POSTs the cateId given at construction to live_api/channel_by_cate; getCateID returns that same
 * value.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

public class GetChannelByCateTask extends BaseLiveTask {
	int cateId;

	private GetChannelByCateTask(Context c, int cateId) {
		super(c);
		this.cateId = cateId;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("cate_id", cateId);
		client.post("live_api/channel_by_cate");
	}

	public int getCateID() {
		return cateId;
	}

}
