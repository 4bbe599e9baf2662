/*
 * Asks the VOD bridge to drop one item from favourites by sending its id as vodid with action
 * "unlike_vod".
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class RemoveFavoriteStatusVODTask extends BaseMovieTask {

	int vodId;

	public RemoveFavoriteStatusVODTask(Context context, int vodId) {
		super(context);
		this.vodId = vodId;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("resolution_width", 1280);
		client.addParam("vodid", vodId);
		client.addParam("action", "unlike_vod");

		client.execute("7001/stbvod_brigde/index");
	}
}
