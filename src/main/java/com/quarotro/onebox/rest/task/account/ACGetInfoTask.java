/*
 * Fetches account information: runWork adds action get_infor and calls get on the account path
 * with a LOGIN-type client taken from RestClientFactory.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACGetInfoTask extends RestClientTask {

	 public ACGetInfoTask(Context context) {
		 super(context, RestClientFactory.getInstance().createByType(context,
				 "LOGIN"));
	 }

	@Override
	protected final void runWork() {
		client.addParam("action", "get_infor");
		client.get("account");
	}
}
