/*
 * Turns off automatic purchase for one package: the stored package ID goes out with action
 * disable_autobuy on the account path, using a LOGIN-type client from RestClientFactory.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACCancelAutoExtend extends RestClientTask {

	int packageId;
	
	 private ACCancelAutoExtend(Context context, int packageId) {
		 super(context, RestClientFactory.getInstance().createByType(context,
				 "LOGIN"));
		 this.packageId = packageId;
	 }

	 @Override
	 protected final void runWork() {
		 client.addParam("action", "disable_autobuy");
		 client.addParam("package_id", packageId);
		 client.get("account");
	 }	
}
