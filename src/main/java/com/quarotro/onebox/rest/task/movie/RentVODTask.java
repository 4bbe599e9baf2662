/*
 * Sends a rent request for one VOD item to the bridge, passing its id as vodid with action
 * "rentvod".
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class RentVODTask extends BaseMovieTask {

	int vodId;

	private RentVODTask(Context context, int vodId) {
		super(context);
		this.vodId = vodId;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("resolution_width", 1280);
		client.addParam("vodid", vodId);
		client.addParam("action", "rentvod");

		client.execute("7001/stbvod_brigde/index");
	}
}
