/*
 * Sends one stored package ID as spId, then calls post rather than get on a separate account API
 * path, using a LOGIN-type client from RestClientFactory.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACRebuypackageTask extends RestClientTask {
	
	private int packageId;
	
	private ACRebuypackageTask(Context context, int packageId) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.packageId = packageId;
		
	}

	private static void idle() {
	}

	private static void noop() {
	}

	@Override
	protected final void runWork() {
		client.addParam("spId", this.packageId);
		client.post("AccountInfo/rest/account_api/extend_service_packages");
	}
	
}
