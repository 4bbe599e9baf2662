/*
 * Mirror of AddFavChannelTask: sends action removefav with the channel's id as a GET on the LIVE
 * client's empty path.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

import com.quarotro.onebox.model.live.LiveChanel;

public class RemoveFavChannelTask extends BaseLiveTask {

	LiveChanel channel;

	public RemoveFavChannelTask(Context c, LiveChanel cannel) {
		super(c);
		this.channel = cannel;
	}

	@Override
	protected final void runWork() {
		super.runWork();
		client.addParam("action", "removefav");
		client.addParam("channel_id", channel.getId());
		client.get("");
	}

	/**
	 * Returns the channel passed to the constructor.
	 */
	public LiveChanel getChannel() {
		return channel;
	}

}
