/*
 * Fetches the top albums with a GET on "album/top" and sends no parameters. A non-null reply is
 * parsed with ParserLauncher.parseTopAlbumModel, and a null reply gives null.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

import com.quarotro.onebox.launcher.model.ParserLauncher;

import org.json.JSONObject;

public class GetTopAlbumTask extends BaseMusicTask {
	public GetTopAlbumTask(Context context) {
		super(context);
	}

	@Override
	public final Object convertResult(JSONObject jObject) {
		if (null != jObject) {
			return ParserLauncher.parseTopAlbumModel(jObject);
		}
		return null;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.get("album/top");
	}
}
