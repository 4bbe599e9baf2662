/*
 * Builds a LogTrackingManager$JsonDataCreator of kind 11 with the query as string detail key 7,
 * builds its JSONObject and calls LogTrackingManager.saveLog(); the query runnable has the same
 * shape but uses kind 3 and key 1.
 */
package com.quarotro.onebox.service.movie;

import android.content.Context;

import org.json.JSONObject;

final class TrackSearchEventRunnable implements Runnable {
	
	final LogTrackingManager manager;
	private final Context   context;
	private final String    query;

	TrackSearchEventRunnable(LogTrackingManager manager, String query, Context context) {
		super();
		this.manager = manager;
		this.query = query;
		this.context = context;
	}

	@Override
	public final void run() {
		LogTrackingManager$JsonDataCreator jsC = new LogTrackingManager$JsonDataCreator(manager, 11);
		jsC.addStringDetail(7, query);

		JSONObject jo = jsC.getJsonObject();
		jo.toString();
		LogTrackingManager.saveLog();
	}
}
