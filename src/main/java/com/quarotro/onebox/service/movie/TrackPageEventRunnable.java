/*
 * Builds a LogTrackingManager$JsonDataCreator of kind 7 with the type id under int key 2, builds
 * its JSONObject and calls LogTrackingManager.saveLog(); kind 7 is the only difference from the
 * source runnable.
 */
package com.quarotro.onebox.service.movie;

import android.content.Context;

import org.json.JSONObject;

final class TrackPageEventRunnable implements Runnable {
	
	final LogTrackingManager manager;
	private final Context   context;
	private final int       typeId;

	TrackPageEventRunnable(LogTrackingManager manager, int typeId, Context context) {
		super();
		this.manager = manager;
		this.typeId = typeId;
		this.context = context;
	}

	@Override
	public final void run() {
		LogTrackingManager$JsonDataCreator jsC = new LogTrackingManager$JsonDataCreator(manager, 7);
		jsC.addIntDetail(2, typeId);

		JSONObject jo = jsC.getJsonObject();
		jo.toString();
		LogTrackingManager.saveLog();
	}
}
