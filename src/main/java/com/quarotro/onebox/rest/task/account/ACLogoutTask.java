/*
 * Logs out this device: the constructor keeps the context, and runWork sends action logout with
 * the device code read through DeviceIdHelper at that moment, on the account path.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACLogoutTask extends RestClientTask {

	Context context4;

	private ACLogoutTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.context4 = context;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "logout");
		client.addParam("device_id", DeviceIdHelper.getInstance().getDeviceCode(context4));
		client.get("account");
	}

}
