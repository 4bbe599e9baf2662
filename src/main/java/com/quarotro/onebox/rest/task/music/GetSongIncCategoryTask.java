/*
 * Fetches songs in one category with a GET on "song/by_category". The caller chooses the category,
 * first_result and max_result. A non-null reply is parsed as a general song model.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

import com.quarotro.onebox.launcher.model.ParserLauncher;

import org.json.JSONObject;

public class GetSongIncCategoryTask extends BaseMusicTask {
	private int categoryId, firstResult, maxResult;

	public GetSongIncCategoryTask(Context context, int categoryId,
			int firstResult, int maxResult) {
		super(context);
		this.categoryId = categoryId;
		this.firstResult = firstResult;
		this.maxResult = maxResult;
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
		client.addParam("category_id", categoryId);
		// Both values are passed through exactly as given to the constructor; nothing here checks
		// or defaults them.
		client.addParam("first_result", firstResult);
		client.addParam("max_result", maxResult);
		client.get("song/by_category");
	}
}
