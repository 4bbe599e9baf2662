/*
 * Registers an account through a POST to a separate account API path: the constructor stores all
 * given values, and runWork adds username, password, social, device_type, device_id and
 * encryptData to the client.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class RegisterTask extends RestClientTask {
	
	String username;
	String password;
	String email;
	String mobile;
	String address;
	String district;
	String city;
	int social;
	String deviceType;
	String deviceId;
	String encryptData;
	
	private RegisterTask(Context context,String username, String password, String email, String mobile,
			String address, String district, String city, int social,
			String deviceType, String deviceId, String encryptData) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.username = username;
		this.password = password;
		this.email = email;
		this.mobile = mobile;
		this.address = address;
		this.district = district;
		this.city = city;
		this.social = social;
		this.deviceType = deviceType;
		this.deviceId = deviceId;
		this.encryptData = encryptData;
	}

	@Override
	public final void runWork() {
		client.addParam("username", username);
		// The password is passed on as given, with no hashing, unlike in ACRegisterTask.
		client.addParam("password", password);
		client.addParam("social", social);
		client.addParam("device_type", deviceType);
		client.addParam("device_id", deviceId);
		client.addParam("encryptData", encryptData);
		client.post("AuthenAccount/rest/account_api/register");
	}
	
}
