/*
 * Asks the server to create a device entry: runWork sends os, type and the DeviceIdHelper prefix
 * as device_id, along with a signature, to the authen path.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.karaoke.crypto.CryptoUtil;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class MakeDeviceIdTask extends RestClientTask {

	public MakeDeviceIdTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "create_device");
		client.addParam("os", "android");
		client.addParam("type", "stb");
		client.addParam("device_id", DeviceIdHelper.getInstance().getPrefix());
		// The signature input repeats the os and type literals and the prefix in parameter order,
		// so a change to any of those parameters needs the same change here.
		String sign = CryptoUtil.md5Hex("android"+"stb" + DeviceIdHelper.getInstance().getPrefix() + CryptoUtil.saltKey).substring(0, 10);
		client.addParam("sign", sign);
		client.get("authen");
	}
}
