/*
 * Submits a deposit by code and serial: the constructor stores both, setTelco stores the type, and
 * runWork sends all three with action deposite to the account path.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACDepositeTask extends RestClientTask {

	String code;
	String serial;
	String telco;
	
	public ACDepositeTask(Context context, String code, String serial) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.code = code;
		this.serial = serial;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "deposite");
		client.addParam("code", code);
		client.addParam("serial", serial);
		// telco stays null unless setTelco is called before the task runs.
		client.addParam("type", telco);
		client.get("account");
	}

	public void setTelco(String telco) {
		this.telco = telco;
	}
}
