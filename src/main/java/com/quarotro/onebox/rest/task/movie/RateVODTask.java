/*
 * Submits a rating for one VOD item, sending the id and score given at construction as vodid and
 * rate with action "rating".
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class RateVODTask extends BaseMovieTask {
	int vodId;
	int rate;

	public RateVODTask(Context context, int vodId, int rate) {
		super(context);
		this.vodId = vodId;
		this.rate = rate;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("resolution_width", 1280);
		client.addParam("vodid", vodId);
		client.addParam("rate", rate);
		client.addParam("action", "rating");

		client.execute("7001/stbvod_brigde/index");
	}

}
