/*
 * Registers a username and password for this device: the constructor reads the device code once
 * through DeviceIdHelper, and runWork sends the fields plus a signature to the authen path.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.karaoke.crypto.CryptoUtil;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACRegisterTask extends RestClientTask {

	String username;
	String password;
	String deviceId;

	private ACRegisterTask(Context context, String username, String password) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.username = username;
		this.password = password;
		this.deviceId=DeviceIdHelper.getInstance().getDeviceCode(context);
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "register");
		client.addParam("username", username);
		// password must not be null, since length() would throw; an empty password is sent as is,
		// and any other is sent as its MD5 hex.
		if(password.length()>0){
			client.addParam("password", CryptoUtil.md5Hex(password));
		}else{
			client.addParam("password", password);
		}
		client.addParam("device_id", deviceId); 
		// request signature: first 10 characters of the hash over the request values and the salt
		String sign = CryptoUtil.md5Hex(username
				+ CryptoUtil.md5Hex(password) + deviceId + CryptoUtil.saltKey)
				.substring(0, 10);
		// The signature input always uses the hashed password, even when the empty password was
		// sent unhashed above.
		client.addParam("sign", sign);
		client.get("authen");

	}
}
