/*
 * Same request shape as GetHotKaraokeTask but with action song_by_latest; start and number are
 * stored at construction and passed on as they are.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetNewKaraokeTask extends RestClientTask {
	private int start;
	private int number;

	/**
	 * The constructor is private, so only code inside this class can create the task.
	 */
	private GetNewKaraokeTask(Context c, int start, int number) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
		this.start = start;
		this.number = number;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "song_by_latest");
		client.addParam("start", start);
		client.addParam("number", number);
		client.get("service");
	}
}
