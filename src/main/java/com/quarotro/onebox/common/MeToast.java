package com.quarotro.onebox.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts without a Context at hand: it holds the application context, set when the application starts.
 */
public final class MeToast {

	private static Context context;

	private MeToast() {
	}

	public static void init(Context appContext) {
		// Keeps only the application context, so no activity is held after it closes.
		context = appContext.getApplicationContext();
	}

	public static void showShortToast(String message) {
		// Call init first, and from a thread with a Looper, normally the main thread.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
