/*
 * Builds a LogTrackingManager$JsonDataCreator of kind 12 and then calls
 * LogTrackingManager.saveLog(). Unlike the other track runnables, the detail's key is not fixed:
 * it comes from meta.getIdType(), with meta.getId() as its value, so meta must be non-null when
 * run executes.
 */
package com.quarotro.onebox.service.movie;

import android.content.Context;

import com.quarotro.onebox.model.movie.Meta;

import org.json.JSONObject;

final class TrackMetaEventRunnable implements Runnable {
	
	final LogTrackingManager manager;
	private final Context   context;
	private final Meta      meta;

	TrackMetaEventRunnable(LogTrackingManager manager, Meta meta, Context context) {
		super();
		this.manager = manager;
		this.meta = meta;
		this.context = context;
	}

	@Override
	public final void run() {
		LogTrackingManager$JsonDataCreator jsC = new LogTrackingManager$JsonDataCreator(manager, 12);
		jsC.addIntDetail(meta.getIdType(), meta.getId());

		JSONObject jo = jsC.getJsonObject();
		jo.toString();
		LogTrackingManager.saveLog();
	}
}
