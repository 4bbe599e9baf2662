/*
 * Lazily created, process-wide singleton that checks connectivity through the system
 * ConnectivityManager. The context of the first caller fixes it.
 */
package com.quarotro.onebox.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the box has a connected network.
 */
public final class ConnectManager {

	private static ConnectManager instance;
	private final Context context;

	private ConnectManager(Context context) {
		// Keeping the application context rather than the caller's lets the singleton outlive the
		// activity that first asked.
		this.context = context.getApplicationContext();
	}

	public static synchronized ConnectManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectManager(context);
		}
		return instance;
	}

	public boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network gives null and counts as not connected, as does a network that is
		// still connecting.
		return info != null && info.isConnected();
	}
}
