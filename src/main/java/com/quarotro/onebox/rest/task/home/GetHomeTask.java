package com.quarotro.onebox.rest.task.home;

import android.content.Context;

import com.solmedor.stb.config.DeviceConfig;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetHomeTask extends RestClientTask {

	public GetHomeTask(Context c) {
		super(c, RestClientFactory.getInstance().createByType(c, "HOME"));
	}
	@Override
	protected final void runWork() {
		String deviceId = DeviceConfig.getInstance().getDeviceId();
		// The id parameter is added only when a device id is known; otherwise the index request
		// goes out without it.
		if (deviceId != null)
			client.addParam("id", DeviceConfig.getInstance().getDeviceId());
		client.get("index");
	}

}
