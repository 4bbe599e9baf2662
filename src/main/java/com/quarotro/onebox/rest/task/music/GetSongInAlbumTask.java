/*
 * Fetches an album's songs with a GET on "song/by_album", sending the album id as a string. It
 * parses the reply with ParserLauncher.parseGeneralSongModel, the same parser the category listing
 * uses.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

import com.quarotro.onebox.launcher.model.ParserLauncher;

import org.json.JSONObject;

public class GetSongInAlbumTask extends BaseMusicTask {
	private String albumId;

	public GetSongInAlbumTask(Context context, String albumId) {
		super(context);
		this.albumId = albumId;
	}

	@Override
	public final Object convertResult(JSONObject jObject) {
		// A null reply returns null without calling the parser.
		if (null != jObject) {
			return ParserLauncher.parseGeneralSongModel(jObject);
		}
		return null;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("device_code", "ANDROID_SETTOP_BOX");
		client.addParam("album_id", albumId);
		client.get("song/by_album");
	}
}
