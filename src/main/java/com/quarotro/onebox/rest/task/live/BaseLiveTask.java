/*
 * Base for the LIVE-service tasks: it builds the client by type "LIVE" and leaves runWork empty,
 * so the subclasses' super.runWork() calls add nothing.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class BaseLiveTask extends RestClientTask {

	public BaseLiveTask(Context c) {
		super(c, RestClientFactory.getInstance().createByType(c, "LIVE"));
		String message = "BaseLiveTask >" + this.getClass().getName();
		MeLog.logDebug();
	}

	@Override
	protected void runWork() {
	}

}
