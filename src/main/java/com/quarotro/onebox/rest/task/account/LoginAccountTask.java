/*
 * Logs in using only the device: runWork reads the device code through DeviceIdHelper and uses it
 * as username, as device ID and, after sha1Base64, as password, then signs the request and calls
 * get on the authen path.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.karaoke.crypto.CryptoUtil;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class LoginAccountTask extends RestClientTask {

	Context context5;
	/**
	 * autoLogin is false until setAuto changes it; runWork does not read it.
	 */
	private boolean autoLogin =false;
	
	public LoginAccountTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.context5 = context;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "login");
		client.addParam("username", DeviceIdHelper.getInstance().getDeviceCode(context5));
		client.addParam("device_id", DeviceIdHelper.getInstance().getDeviceCode(context5));
		client.addParam("source", "ztvone");
		// The signature below is built from fresh getDeviceCode calls, so it matches these
		// parameters only if that call returns the same code each time.
		client.addParam("password", CryptoUtil.sha1Base64(DeviceIdHelper.getInstance().getDeviceCode(context5)));
		// request signature: first 10 characters of the hash over the request values and the salt
		String sign = CryptoUtil.md5Hex(DeviceIdHelper.getInstance().getDeviceCode(context5)+CryptoUtil.sha1Base64(DeviceIdHelper.getInstance().getDeviceCode(context5))+DeviceIdHelper.getInstance().getDeviceCode(context5)+"ztvone"+CryptoUtil.saltKey).substring(0, 10);
		
		client.addParam("sign", sign);
		client.get("authen");
	}
	
    private boolean isAutoLogin(){
    	 return autoLogin;
    }
	public void setAuto(boolean bol){
		 autoLogin = bol;
	}
	
}
