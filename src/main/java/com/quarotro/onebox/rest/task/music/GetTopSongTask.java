/*
 * Fetches top songs with a GET on "song/top", tagged with the set-top-box device code, and parses
 * the reply into a TopSongModel.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

import com.quarotro.onebox.launcher.model.ParserLauncher;
import com.quarotro.onebox.model.lossless.TopSongModel;

import org.json.JSONObject;

public class GetTopSongTask extends BaseMusicTask {

	public GetTopSongTask(Context context) {
		super(context);
	}

	@Override
	public final Object convertResult(JSONObject jObject) {
		TopSongModel topSong = null;
		if (null != jObject) {
			try {
				topSong = ParserLauncher.parseTopSongModel(jObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return topSong;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("device_code", "ANDROID_SETTOP_BOX");
		client.get("song/top");
	}

}
