/*
 * BroadcastReceiver that re-checks connectivity through ConnectManager on each broadcast it
 * receives and calls exactly one of the two callback methods. It never reads the intent's extras.
 */
package com.quarotro.onebox.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives connectivity changes and tells its callback whether the box is now connected.
 */
public class NetworkReceiver extends BroadcastReceiver {

	public interface StateCallback {
		void onConnected();

		void onDisconnected();
	}

	private final StateCallback callback;

	public NetworkReceiver(StateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The answer reflects the active network at this moment, whatever the broadcast was about.
		if (ConnectManager.getInstance(context).isNetworkAvailable()) {
			callback.onConnected();
		} else {
			callback.onDisconnected();
		}
	}
}
