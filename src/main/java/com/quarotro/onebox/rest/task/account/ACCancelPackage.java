/*
 * Removes a package: the ID given to the constructor is sent as package_id with action
 * remove_package on the account path, through a LOGIN-type client built by RestClientFactory.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACCancelPackage extends RestClientTask {

	int packageId;
	
	 private ACCancelPackage(Context context, int packageId) {
		 super(context, RestClientFactory.getInstance().createByType(context,
				 "LOGIN"));
		 this.packageId = packageId;
	 }

	 @Override
	 protected final void runWork() {
		 client.addParam("action", "remove_package");
		 client.addParam("package_id", packageId);
		 client.get("account");
	 }	
}
