package com.quarotro.onebox.common;

import android.app.Activity;
import android.widget.Toast;

/**
 * BACK on a section's screen: the first press shows the message, a second press within two
 * seconds finishes the screen.
 */
public final class ToastFinishApp {

	private static final long INTERVAL_MS = 2000;
	/**
	 * Static, so it is shared by every screen. A press on one screen counts toward a second press
	 * on the next within two seconds.
	 */
	private static long lastBackTime;

	private ToastFinishApp() {
	}

	public static void handleBackPress(Activity activity, String message) {
		long now = System.currentTimeMillis();
		if (now - lastBackTime < INTERVAL_MS) {
			// Reset so that the next single press shows the message again instead of finishing.
			lastBackTime = 0;
			activity.finish();
		} else {
			lastBackTime = now;
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
