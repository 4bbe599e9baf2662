/*
 * A timer job that, each time its timer fires, calls AutoUpdateAdsAfterADay.broadcastNewData with
 * the service it was created for.
 */
package com.quarotro.onebox.service;

import java.util.TimerTask;

final class DailyNewDataBroadcastTask extends TimerTask {
	
	final AutoUpdateAdsAfterADay outer;

	DailyNewDataBroadcastTask(AutoUpdateAdsAfterADay service) {
		super();
		this.outer = service;
	}

	@Override
	public final void run() {
		AutoUpdateAdsAfterADay.broadcastNewData(outer);
	}
	
}
