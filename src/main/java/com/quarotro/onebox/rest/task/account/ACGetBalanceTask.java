/*
 * Fetches the account balance: runWork adds only action balance and calls get on the account path,
 * using a LOGIN-type client from RestClientFactory.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACGetBalanceTask extends RestClientTask {

	public ACGetBalanceTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "balance");
		client.get("account");
	}
}
