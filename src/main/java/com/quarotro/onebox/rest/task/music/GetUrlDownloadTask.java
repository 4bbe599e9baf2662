/*
 * Requests "song/download" for one song by id with the device code. It returns the raw JSON reply
 * unparsed.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GetUrlDownloadTask extends BaseMusicTask {
	private int songId;

	public GetUrlDownloadTask(Context context, int songId) {
		super(context);
		this.songId = songId;
	}

	@Override
	public final Object convertResult(JSONObject jObject) {
		if (null != jObject) {
			// The reply is logged at error level under the tag "json download ", and only when it
			// is non-null.
			Log.e("json download ", "" + jObject);
		} else {
			jObject = null;
		}
		return jObject;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("song_id", songId);
		client.addParam("device_code", "ANDROID_SETTOP_BOX");
		client.get("song/download");
	}

}
