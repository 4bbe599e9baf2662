/*
 * Requests songs from the KARAOKE "service" path with action song_by_hot, using the start and
 * number given at construction.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetHotKaraokeTask extends RestClientTask {
	private int start;
	private int number;

	public GetHotKaraokeTask(Context c, int start, int number) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
		this.start = start;
		this.number = number;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "song_by_hot");
		// No range check is made here: start 20 with number 10 are passed to addParam as 20 and
		// 10.
		client.addParam("start", start);
		client.addParam("number", number);
		client.get("service");
	}
}
