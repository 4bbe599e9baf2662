// Stand-in for the outside helper library org.phemedia (not served by any registry): only the members the launcher calls.
package org.phemedia.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class Network {

	private Network() {
	}

	private static NetworkInfo activeInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean connected(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isWireless(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isEthernet(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_ETHERNET;
	}

	/** Signal level of the given RSSI on a 0..4 scale (the link's RSSI when rssi is 0). */
	public static int getWirelessLevel(WifiInfo info, int rssi) {
		return WifiManager.calculateSignalLevel(rssi != 0 || info == null ? rssi : info.getRssi(), 5);
	}
}
