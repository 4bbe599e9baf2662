/*
 * Changes the account password: both passwords are stored at construction, and runWork sends them
 * as old_pwd and new_pwd with action change_password on the account path.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACChangePasswordTask extends RestClientTask {

	String oldPassword;
	String newPassword;
	
	private ACChangePasswordTask(Context context, String oldPassword,
			String newPassword) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	protected final void runWork() {
		// Unlike the register and login tasks, no hashing is applied here, so both passwords go
		// out exactly as passed in.
		client.addParam("action", "change_password");
		client.addParam("old_pwd", oldPassword);
		client.addParam("new_pwd", newPassword);
		client.get("account");
	}
}
