/*
 * Asks whether a device is active: the caller supplies the device ID, which runWork sends with
 * action check_active on the account path via a LOGIN-type client.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class CheckActiveTask extends RestClientTask {

	String deviceId;

	public CheckActiveTask(Context context, String deviceId) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.deviceId = deviceId;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "check_active");
		client.addParam("device_id", deviceId);
		client.get("account");
	}

}
