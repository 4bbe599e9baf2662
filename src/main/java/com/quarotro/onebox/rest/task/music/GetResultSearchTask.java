/*
 * Searches songs by name, singer and musician with a GET on "song/search", tagged with the
 * set-top-box device code. Every search asks for 20 results starting at offset 0. The reply is
 * parsed into a SearchResultMusic.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

import com.quarotro.onebox.launcher.model.ParserLauncher;
import com.quarotro.onebox.model.lossless.SearchResultMusic;

import org.json.JSONException;
import org.json.JSONObject;

public class GetResultSearchTask extends BaseMusicTask {
	private String name, singer, musician;
	private int firstResult, maxResult;

	public GetResultSearchTask(Context context, String name, String singer,String musician) {
		super(context);
		this.name = name;
		this.singer = singer;
		this.musician = musician;
		// These values are fixed here, and no setter exists to change them, so every instance
		// sends first_result 0 and max_result 20.
		this.firstResult = 0;
		this.maxResult = 20;
	}

	@Override
	public final Object convertResult(final JSONObject jObject) {
		SearchResultMusic searchResultMusic;
		try {
			searchResultMusic = ParserLauncher.parseSearchResultMusic(jObject);
		} catch (JSONException e) {
			e.printStackTrace();
			searchResultMusic = new SearchResultMusic();
		}
		return searchResultMusic;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("device_code", "ANDROID_SETTOP_BOX");
		client.addParam("name", name);
		client.addParam("singer", singer);
		client.addParam("musician", musician);
		client.addParam("first_result", firstResult);
		client.addParam("max_result", maxResult);
		client.get("song/search");
	}
}
