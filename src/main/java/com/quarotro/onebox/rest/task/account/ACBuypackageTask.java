/*
 * Buys one package by ID: the constructor stores the ID along with a LOGIN-type client from
 * RestClientFactory, and runWork sends action buy_package and package_id to the account path.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACBuypackageTask extends RestClientTask {
	
	private int packageId;
	
	
	
	public ACBuypackageTask(Context context, int packageId) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
		this.packageId = packageId; 
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "buy_package");
		client.addParam("package_id", packageId);
		client.get("account");
	}	
}
