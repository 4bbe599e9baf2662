/*
 * Sends a bare GET /index on the factory's "GAME" client, with no action, paging or token
 * parameter added.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class InitGStoreTask extends RestClientTask {

	
	
	public InitGStoreTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
	}

	@Override
	protected final void runWork() {
		client.get("/index");
	}

}
