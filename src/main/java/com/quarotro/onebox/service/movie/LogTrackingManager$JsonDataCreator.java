/*
 * Builds one tracking event as JSON. Details accumulate in an array in call order, and
 * getJsonObject wraps them with the event type as
 * {"event":{"eventTypeId":id},"eventDetail":[{"detailTypeId":t,"detail":"v"},...]}.
 */
package com.quarotro.onebox.service.movie;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogTrackingManager$JsonDataCreator {
	final LogTrackingManager manager;
	private JSONArray details;
	private int eventTypeId;

	public LogTrackingManager$JsonDataCreator(LogTrackingManager manager, int eventTypeId) {
		super();
		this.manager = manager;
		details = new JSONArray();
		this.eventTypeId = eventTypeId;
	}

	public final void addIntDetail(int detailTypeId, int detail) {
		// Numbers are stored as strings, so a detail of 5 becomes "5".
		addStringDetail(detailTypeId, String.valueOf(detail));
	}

	public final void addLongDetail(long detail) {
		// Always files the value under detail type 8.
		addStringDetail(8, String.valueOf(detail));
	}

	/**
	 * Each call appends one entry; repeated type ids stay as separate entries.
	 */
	public final void addStringDetail(int detailTypeId, String detail) {
		JSONObject detailObject = new JSONObject();
		try {
			detailObject.put("detailTypeId", detailTypeId);
			detailObject.put("detail", detail);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		details.put(detailObject);
	}

	/**
	 * Can be called at any time and returns the details added so far.
	 */
	public JSONObject getJsonObject() {
		JSONObject eventObject = new JSONObject();
		try {
			JSONObject eventTypeObject = new JSONObject();
			eventTypeObject.put("eventTypeId", eventTypeId);
			eventObject.put("event", eventTypeObject);
			eventObject.put("eventDetail", details);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return eventObject;
	}
}
