/*
 * Fetches the package list with a LOGIN-type client; the action is written into the path's query
 * string rather than added through addParam.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACGetpackageTask extends RestClientTask {

	 public ACGetpackageTask(Context context) {
		 super(context, RestClientFactory.getInstance().createByType(context,
				 "LOGIN"));
	 }

	@Override
	protected final void runWork() {
		client.get("account?action=get_package");
	}
}
