/*
 * Requests "index" from the HOME client, adding the device code as "id" when there is one.
 */
package com.quarotro.onebox.rest.task.home;

import android.content.Context;

import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetHomeTask extends RestClientTask {

	public GetHomeTask(Context c) {
		super(c, RestClientFactory.getInstance().createByType(c, "HOME"));
	}
	@Override
	protected final void runWork() {
		String deviceId = DeviceIdHelper.getDeviceCode(getContext());
		// A null device code only drops the id parameter; client.get("index") is still called.
		if (deviceId != null)
			client.addParam("id", deviceId);
		client.get("index");
	}

}
