/*
 * Requests subtitles for one VOD item by id, using action "subtitle" on the same bridge path as
 * the other movie tasks.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class SubtitleVODTask extends BaseMovieTask {

	int vodId;

	private SubtitleVODTask(Context context, int vodId) {
		super(context);
		this.vodId = vodId;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("resolution_width", 1280);
		client.addParam("vodid", vodId);
		client.addParam("action", "subtitle");

		client.execute("7001/stbvod_brigde/index");
	}
}
