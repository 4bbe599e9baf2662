/*
 * Sends the caller's data string with action set_favorite; it is the only karaoke task here that
 * uses client.post instead of client.get.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class SetFavoriteKaraokeTask extends RestClientTask {
	private String data;
	public SetFavoriteKaraokeTask(Context c, String data) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
		this.data=data;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "set_favorite");
		client.addParam("data",data);
		client.post("service");
	}

}
