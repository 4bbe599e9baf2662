/*
 * Fetches every music category with a GET on "category/all" and parses the reply with
 * ParserLauncher.parseListCategoryModel.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

import com.quarotro.onebox.launcher.model.ParserLauncher;

import org.json.JSONObject;

public class GetAllCategoryTask extends BaseMusicTask {

	public GetAllCategoryTask(Context context) {
		super(context);
	}

	@Override
	public final Object convertResult(JSONObject jObject) {
		// A null reply yields null instead of being passed to the parser.
		if (null != jObject) {
			return ParserLauncher.parseListCategoryModel(jObject);
		}
		return null;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.get("category/all");
	}

}
