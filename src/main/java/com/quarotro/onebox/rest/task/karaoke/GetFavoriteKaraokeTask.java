/*
 * Asks the KARAOKE "service" path for favorites with a single "action" parameter of get_favorite
 * and nothing else.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetFavoriteKaraokeTask extends RestClientTask {

	public GetFavoriteKaraokeTask(Context c) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "get_favorite");
		client.get("service");
	}

}
