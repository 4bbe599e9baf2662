/*
 * Builds a LogTrackingManager$JsonDataCreator of kind 3 with the query as string detail key 1,
 * builds its JSONObject and calls LogTrackingManager.saveLog(); the search runnable has the same
 * shape but uses kind 11 and key 7.
 */
package com.quarotro.onebox.service.movie;

import android.content.Context;

import org.json.JSONObject;

final class TrackQueryEventRunnable implements Runnable {
	
	final LogTrackingManager manager;
	private final Context   context;
	private final String    query;

	TrackQueryEventRunnable(LogTrackingManager manager, String query, Context context) {
		super();
		this.manager = manager;
		this.query = query;
		this.context = context;
	}

	@Override
	public final void run() {
		LogTrackingManager$JsonDataCreator jsC = new LogTrackingManager$JsonDataCreator(manager, 3);
		jsC.addStringDetail(1, query);

		JSONObject jo = jsC.getJsonObject();
		jo.toString();
		LogTrackingManager.saveLog();
	}
}
