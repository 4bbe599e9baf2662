/*
 * Sends action all_cate_adv with no other parameters as a GET on the LIVE client's empty path.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

public class GetChannelCateTask extends BaseLiveTask {


	public GetChannelCateTask(Context c) {
		super(c);
	}
	@Override
	protected final void runWork() {
		super.runWork();

		client.addParam("action", "all_cate_adv");

		client.get("");
	}

}
