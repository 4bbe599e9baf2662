/*
 * Builds a LogTrackingManager$JsonDataCreator of kind 6 with four details and then calls
 * LogTrackingManager.saveLog().
 */
package com.quarotro.onebox.service.movie;

import android.content.Context;

import org.json.JSONObject;

final class TrackTimedEventRunnable implements Runnable {
	
	final LogTrackingManager manager;
	private final Context   context;
	private final long      timestamp;
	private final int       typeId;
	private final int       value1;
	private final int       value2;

	TrackTimedEventRunnable(LogTrackingManager manager, int typeId, long timestamp, int value1, int value2, Context context) {
		super();
		this.manager = manager;
		this.typeId = typeId;
		this.timestamp = timestamp;
		this.value1 = value1;
		this.value2 = value2;
		this.context = context;
	}

	@Override
	public final void run() {
		LogTrackingManager$JsonDataCreator jsC = new LogTrackingManager$JsonDataCreator(manager, 6);
		// The first three details match the playback runnable in order and keys: type id under 2,
		// the timestamp with no key, then value1 under 9. Only value2 under key 10 is added beyond
		// them.
		jsC.addIntDetail(2, typeId);
		jsC.addLongDetail(timestamp);
		jsC.addIntDetail(9, value1);
		jsC.addIntDetail(10, value2);

		JSONObject jo = jsC.getJsonObject();
		jo.toString();
		LogTrackingManager.saveLog();
	}
}
