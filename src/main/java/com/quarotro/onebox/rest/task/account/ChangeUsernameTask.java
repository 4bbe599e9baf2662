/*
 * Changes the account username: the new name is stored at construction and sent by runWork with
 * action change_username on the account path through a LOGIN-type client.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ChangeUsernameTask extends RestClientTask {

	String username;

	private ChangeUsernameTask(Context context, String username) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.username = username;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "change_username");
		client.addParam("username", username);
		client.get("account");
	}

}
