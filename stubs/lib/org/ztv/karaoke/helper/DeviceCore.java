// Stand-in for the outside helper library org.ztv (not served by any registry): only the members the launcher calls.
package org.ztv.karaoke.helper;

import android.os.Environment;

public final class DeviceCore {

	private DeviceCore() {
	}

	/** True when external storage is mounted. */
	public static boolean checkSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
