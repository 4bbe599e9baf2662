package com.quarotro.onebox.common;

import android.app.ActivityThread;
import android.widget.Toast;

/**
 * Toasts shown with the application's context, so callers need none.
 */
public class MeToast {

	public static void showShortToast(String message) {
		Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(String message) {
		Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_LONG).show();
	}
}
