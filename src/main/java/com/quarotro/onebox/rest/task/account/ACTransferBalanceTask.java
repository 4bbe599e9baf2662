/*
 * Transfers money to another user: the target username and amount are kept as strings and sent
 * unchanged with action transfer on the account path, via a LOGIN-type client.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACTransferBalanceTask extends RestClientTask {

	String username;
	String money;
	
	private ACTransferBalanceTask(Context context, String username,	String money) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.username = username;
		this.money = money;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "transfer");
		client.addParam("username", username);
		client.addParam("money", money);
		client.get("account");
	}

}
