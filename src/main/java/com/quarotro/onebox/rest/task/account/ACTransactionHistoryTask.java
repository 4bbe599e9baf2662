/*
 * Requests transaction history with action history on the account path; start and number are fixed
 * at 0 and 50, and no constructor argument changes them.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACTransactionHistoryTask extends RestClientTask {
	
	 public ACTransactionHistoryTask(Context context) {
		 super(context, RestClientFactory.getInstance().createByType(context,
				 "LOGIN"));
	 }
	

	@Override
	protected final void runWork() {
		client.addParam("action", "history");
		client.addParam("start", 0);
		client.addParam("number", 50);
		client.get("account");
	}
}
