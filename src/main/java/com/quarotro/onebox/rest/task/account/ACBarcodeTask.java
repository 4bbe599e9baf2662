/*
 * Requests a download link: the constructor takes a LOGIN-type client from the shared
 * RestClientFactory, and runWork calls get on that path with no parameters.
 */
package com.quarotro.onebox.rest.task.account;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class ACBarcodeTask extends RestClientTask {

	public ACBarcodeTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context,
				"LOGIN"));
	}

	@Override
	protected final void runWork() {
		client.get("getlinkdownload");
	}
}
