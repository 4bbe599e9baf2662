/*
 * Sends action addfav with the channel's id as a GET on the LIVE client's empty path.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

import com.quarotro.onebox.model.live.LiveChanel;

public class AddFavChannelTask extends BaseLiveTask {

	LiveChanel channel;

	public AddFavChannelTask(Context c, LiveChanel cannel) {
		super(c);
		this.channel = cannel;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("action", "addfav");
		// The id is read when runWork runs, not at construction.
		client.addParam("channel_id", channel.getId());
		client.get("");
	}

	public LiveChanel getChannel() {
		return channel;
	}

}
