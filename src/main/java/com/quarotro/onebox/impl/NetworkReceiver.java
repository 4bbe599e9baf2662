package com.quarotro.onebox.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The class contains constant fields and methods used during network
 * info monitoring.
 * <p>
 * You can monitor network state using this class. To do that you need to create
 * a class that implements {@link NetworkListener} methods to receive network
 * state change notifications.
 * <p>
 * Later you need to call
 * {@link #addListener(String, NetworkListener)} to add your instance created in
 * activity/service which implements {@link NetworkListener} methods to receive
 * network state change notifications.
 * <p>
 * To enable the monitoring, add the following line of code in your
 * Activity&#39;s onCreate method:
 * 
 * <pre>
 * NetworkReceiver.registerReceiver(this);
 * </pre>
 * <p>
 * To stop monitoring network state changes, add the following line of code in
 * your Activity&#39;s onDestroy method:
 * 
 * <pre>
 * NetworkReceiver.unregisterReceiver(this);
 * </pre>
 */
public class NetworkReceiver {

	/** {@link NetworkReceiver} network state: none. */
	public static final int NETWORK_NONE = 0;
	/** {@link NetworkReceiver} network state: connected with WI-FI. */
	public static final int NETWORK_WIFI = 1;
	/** {@link NetworkReceiver} network state: connected with mobile data. */
	public static final int NETWORK_MOBILE = 2;

	/** The Constant EVENT_NONE. */
	private static final int EVENT_NONE = 0;
	/** The Constant EVENT_CONNECTED. */
	private static final int EVENT_CONNECTED = 1;
	/** The Constant EVENT_DISCONNECTED. */
	private static final int EVENT_DISCONNECTED = 2;
	/** The Constant EVENT_SWITCHED. */
	private static final int EVENT_SWITCHED = 3;
	/** Network state: connected or not. */
	static int networkStatus = 0;
	/** The network event. */
	static int networkEvent = 0;

	/** The listeners. */
	private static HashMap<String, NetworkListener> listeners = new HashMap<String, NetworkListener>();

	/** The receiver. */
	public static BroadcastReceiver receiver = new BroadcastReceiver() {

		// Derives an event by comparing the new state with the last recorded networkStatus.
		// Repeating the same state leaves EVENT_NONE, so listeners hear nothing.
		@Override
		public final void onReceive(Context context, Intent intent) {
			networkEvent = EVENT_NONE;
			// A broadcast without a networkInfo extra changes no state and notifies no one.
			NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");

			if (networkInfo != null) {
				if (networkInfo.isConnected()) {
					// Any connected type other than TYPE_WIFI is recorded as NETWORK_MOBILE.
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						// A move between wifi and mobile becomes EVENT_SWITCHED, which
						// notifyListeners passes to no callback.
						if (networkStatus == NETWORK_MOBILE) {
							networkEvent = EVENT_SWITCHED;
						} else if (networkStatus == NETWORK_NONE) {
							networkEvent = EVENT_CONNECTED;
						}
						networkStatus = NETWORK_WIFI;
					} else {
						if (networkStatus == NETWORK_WIFI) {
							networkEvent = EVENT_SWITCHED;
						} else if (networkStatus == NETWORK_NONE) {
							networkEvent = EVENT_CONNECTED;
						}
						networkStatus = NETWORK_MOBILE;
					}
				} else {
					// Reported only if a connection had been recorded. networkStatus starts at
					// NETWORK_NONE, so a first disconnected broadcast is silent.
					if (networkStatus != NETWORK_NONE) {
						networkEvent = EVENT_DISCONNECTED;
					}
					networkStatus = NETWORK_NONE;
				}
				notifyListeners();
			}
		}
	};

	/**
	 * Only EVENT_CONNECTED and EVENT_DISCONNECTED reach listeners, in the map's unspecified order.
	 * Callbacks must not add or remove listeners, because the map is iterated directly.
	 */
	protected static void notifyListeners() {
		if (listeners.size() != 0) {
			for (Map.Entry<String, NetworkListener> entry : listeners
					.entrySet()) {
				NetworkListener listener = entry.getValue();
				if (networkEvent == EVENT_CONNECTED) {
					listener.onNetworkConnected();
				} else if (networkEvent == EVENT_DISCONNECTED) {
					listener.onNetworkDisconnected();
				}
			}
			// Reset only when some listener exists. Otherwise the event stays until onReceive
			// resets it on the next broadcast.
			networkEvent = EVENT_NONE;
		}
	}

	/**
	 * Register receiver.
	 * 
	 * @param context
	 *            the context
	 */
	public static void registerReceiver(Activity context) {
		// Listeners receive nothing until an activity registers the shared receiver.
		context.registerReceiver(receiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Removes the listener.
	 * 
	 * @param tag
	 *            the tag
	 * @return true, if successful
	 */
	public static boolean removeListener(String tag) {
		// Returns false only for a null tag. An unknown tag still returns true.
		boolean result = true;
		if (tag == null) {
			result = false;
		} else {
			listeners.remove(tag);
		}
		return result;
	}

	/**
	 * Adds the network listener to NetworkReceiver for checking when network is
	 * connected.
	 * @param tag the tag of activity need to check network connected
	 * @param listener tag activity's listener
	 * @return true if add listener successful.
	 * @see NetworkListener#onNetworkConnected()
	 * @see NetworkListener#onNetworkDisconnected()
	 */
	public static boolean addListener(String tag, NetworkListener listener) {
		boolean result = true;
		if (tag == null || listener == null) {
			result = false;
		} else {
			// An existing tag is not replaced. The first listener stays and the call returns
			// false.
			if (!listeners.containsKey(tag))
				listeners.put(tag, listener);
			else
				result = false;
		}
		return result;
	}

	/**
	 * Clear listeners.
	 */
	public static void clearListeners() {
		listeners.clear();
	}

	/**
	 * Unregister receiver.
	 * 
	 * @param context
	 *            the context
	 */
	public static void unregisterReceiver(Activity context) {
		context.unregisterReceiver(receiver);
		listeners.values().removeAll(Collections.singleton(context));
	}

	/**
	 * Checks if is connected.
	 * 
	 * @return true, if is connected
	 */
	private static boolean isConnected() {
		return networkStatus == NETWORK_NONE ? false : true;
	}

	/**
	 * Gets the network status.
	 * 
	 * @return the network status
	 */
	public static int getNetworkStatus() {
		// Returns one of the NETWORK_* constants, or NETWORK_NONE until a broadcast carrying
		// network info arrives.
		return networkStatus;
	}
}
