/*
 * Requests the movie category list from the VOD bridge endpoint and turns the JSON reply into
 * categories with MovieParser.parseCategories.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public class GetVodCategoryTask extends BaseMovieTask {

	public GetVodCategoryTask(Context context) {
		super(context);
	}

	@Override
	public final Object convertResult(JSONObject jsonObject) {
		return new MovieParser(jsonObject).parseCategories();
	}

	@Override
	protected final void runWork() {
		// The parent's runWork runs first, so its setup comes before the parameters added here.
		super.runWork();
		client.addParam("action", "category");
		client.addParam("resolution_width", 1280);
		client.execute("7001/stbvod_brigde/index");
	}
}
