/*
 * Sends a log string to the VOD bridge with action "add_log". Unlike the other movie tasks shown,
 * it goes out through executePost rather than execute.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class PostLogVODTask extends BaseMovieTask {
	private String log;

	public PostLogVODTask(Context context, String log) {
		super(context);
		this.log = log;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("resolution_width", 1280);
		client.addParam("log", log);
		client.addParam("action", "add_log");
		client.executePost("7001/stbvod_brigde/index");
	}

}
