/*
 * Searches songs through the KARAOKE "service" path with action song_search, sending the name,
 * singer and musician filters plus start and number exactly as the constructor stored them.
 */
package com.quarotro.onebox.rest.task.karaoke;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetResultSearchKaraokeTask extends RestClientTask {
	private String name;
	private String singer;
	private String musician;
	private int start;
	private int number;

	public GetResultSearchKaraokeTask(Context c,String name,String singer,String musician,int start,int number) {
		super(c, RestClientFactory.getInstance().createByType(c, "KARAOKE"));
		this.name=name;
		this.singer=singer;
		this.musician=musician;
		this.start=start;
		this.number=number;
	}
	@Override
	protected final void runWork() {
		client.addParam("action", "song_search");
		// All three strings are handed to addParam even when null or empty; this class does no
		// filtering of its own.
		client.addParam("name", name);
		client.addParam("singer", singer);
		client.addParam("musician", musician);
		client.addParam("start",start);
		client.addParam("number", number);
		client.get("service");
	}

}
