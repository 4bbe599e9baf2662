package com.quarotro.onebox.service;

import java.util.TimerTask;

/**
 * Timer task that fires the service's daily new-data broadcast.
 */
final class AutoUpdateAdsAfterADay$1 extends TimerTask {
	
	final AutoUpdateAdsAfterADay outer;

	AutoUpdateAdsAfterADay$1(AutoUpdateAdsAfterADay service) {
		super();
		this.outer = service;
	}

	@Override
	public final void run() {
		AutoUpdateAdsAfterADay.broadcastNewData(outer);
	}
	
}
