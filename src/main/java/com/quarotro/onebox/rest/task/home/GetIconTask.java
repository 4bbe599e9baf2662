/*
 * Requests the "icon" path from the HOME client with no parameters; runWork is final, so
 * subclasses cannot change the request.
 */
package com.quarotro.onebox.rest.task.home;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetIconTask extends RestClientTask {

	private GetIconTask(Context c) {
		super(c, RestClientFactory.getInstance().createByType(c, "HOME"));
	}

	@Override
	protected final void runWork() {
		client.get("icon");
	}

}
