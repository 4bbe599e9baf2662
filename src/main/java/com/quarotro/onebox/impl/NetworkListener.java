package com.quarotro.onebox.impl;

/**
 * Called by NetworkReceiver. A switch between wifi and mobile triggers neither method.
 */
public interface NetworkListener {

	/**
	 * On network connected.
	 */
	public void onNetworkConnected();

	/**
	 * On network disconnected.
	 */
	public void onNetworkDisconnected();

}
