/*
 * Requests "song/ppv" for one song by id with the device code. It logs the reply and returns the
 * raw JSON unparsed, including when the reply is null.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GetUrlPayViewTask extends BaseMusicTask {
	private int songId;

	public GetUrlPayViewTask(Context context, int songId) {
		super(context);
		this.songId = songId;
	}

	@Override
	public final Object convertResult(JSONObject jObject) {
		Log.e("json download ", "" + jObject);
		if (null == jObject) {
			jObject = null;
		}
		return jObject;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("song_id", songId);
		client.addParam("device_code", "ANDROID_SETTOP_BOX");
		client.get("song/ppv");
	}
}
