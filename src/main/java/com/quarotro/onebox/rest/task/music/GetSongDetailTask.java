/*
 * Fetches one song's details by id with a GET on "song/by_id", tagged with the set-top-box device
 * code.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

public class GetSongDetailTask extends BaseMusicTask {
	private int songId;

	public GetSongDetailTask(Context context, int songId) {
		super(context);
		this.songId = songId;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("device_code", "ANDROID_SETTOP_BOX");
		client.addParam("id", songId);
		client.get("song/by_id");
	}
}
