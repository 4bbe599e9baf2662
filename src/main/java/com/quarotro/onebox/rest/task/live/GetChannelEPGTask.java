/*
 * POSTs a channel id and a formatted day to live_api/epgDVR.
 */
package com.quarotro.onebox.rest.task.live;

import android.content.Context;

import com.quarotro.onebox.model.live.LiveChanel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetChannelEPGTask extends BaseLiveTask {

	LiveChanel channel;
	Date date;

	private GetChannelEPGTask(Context c, LiveChanel channel, Date date) {
		super(c);
		this.channel = channel;
		this.date = date;
	}
	@Override
	protected final void runWork() {
		super.runWork();

		client.addParam("channelid", channel.getId());

		// Pattern ddMMyyyy gives a two-digit day, a two-digit month and a four-digit year with no
		// separators; Locale.US keeps the output from changing with the device locale.
		client.addParam("dateBc", new SimpleDateFormat("ddMMyyyy", Locale.US).format(date));
		client.post("live_api/epgDVR");
	}

}
