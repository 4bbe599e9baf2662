/*
 * Builds a LogTrackingManager$JsonDataCreator of kind 8, adds three details and then calls
 * LogTrackingManager.saveLog().
 */
package com.quarotro.onebox.service.movie;

import android.content.Context;

import org.json.JSONObject;

final class TrackPlaybackEventRunnable implements Runnable {
	
	final LogTrackingManager manager;
	private final Context   context;
	private final long      timestamp;
	private final int       typeId;
	private final int       value;

	TrackPlaybackEventRunnable(LogTrackingManager manager, int typeId, long timestamp, int value, Context context) {
		super();
		this.manager = manager;
		this.typeId = typeId;
		this.timestamp = timestamp;
		this.value = value;
		this.context = context;
	}

	@Override
	public final void run() {
		LogTrackingManager$JsonDataCreator jsC = new LogTrackingManager$JsonDataCreator(manager, 8);
		jsC.addIntDetail(2, typeId);
		// The details go in this order: type id under key 2, the timestamp through addLongDetail,
		// which takes no key, and value under key 9. The timed runnable repeats this order and
		// adds one more value.
		jsC.addLongDetail(timestamp);
		jsC.addIntDetail(9, value);

		JSONObject jo = jsC.getJsonObject();
		jo.toString();
		LogTrackingManager.saveLog();
	}
}
