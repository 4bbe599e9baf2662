package com.quarotro.onebox.untils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version of a package, for comparing with the store's version.
 */
public class GStoreVersion {

	/** The installed versionName, or null when the package is not installed. */
	public static String getAppVersion(String pkg, Context context) {
		try {
			return context.getPackageManager().getPackageInfo(pkg, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
