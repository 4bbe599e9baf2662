/*
 * Ties each music task to the client built by RestClientFactory's createMusicBridgeClient.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class BaseMusicTask extends RestClientTask {

	public BaseMusicTask(Context context) {
		super(context, RestClientFactory.getInstance().createMusicBridgeClient(context));
	}

	/**
	 * Subclasses call super.runWork() first; because this body is empty, nothing is added before
	 * their own parameters.
	 */
	@Override
	protected void runWork() {

	}
}
