/*
 * Builds an init request for one device: runWork adds the init action and the device ID to the
 * client inherited from BaseLiveTask, then calls get on a launcher path.
 */
package com.quarotro.onebox.rest.task;

import android.content.Context;

import com.quarotro.onebox.rest.task.live.BaseLiveTask;

public class GetInitOneboxTask extends BaseLiveTask {

	String deviceId;

	Context context3;

	private GetInitOneboxTask(Context context) {
		super(context);
	}

	private GetInitOneboxTask(Context context, String deviceId) {
		super(context);
		this.deviceId = deviceId;

	}

	@Override
	protected final void runWork() {
		client.addParam("action", "init");
		client.addParam("device_id", deviceId);
		client.get("7001/stb_laucher/index");
	}

}
