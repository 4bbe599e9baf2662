// Stand-in for the outside helper library org.apps (not served by any registry): only the members the launcher calls.
package org.apps.colors.helper;

import android.os.Build;

public final class Device {

	private Device() {
	}

	public static String getDeviceModel() {
		return Build.MODEL.startsWith(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL;
	}
}
