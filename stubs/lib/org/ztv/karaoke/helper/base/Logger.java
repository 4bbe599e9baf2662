// Stand-in for the outside helper library org.ztv (not served by any registry): only the members the launcher calls.
package org.ztv.karaoke.helper.base;

import android.util.Log;

public final class Logger {

	private static final String TAG = "Logger";

	private Logger() {
	}

	public static void d(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void e(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void e(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void w(String tag, String message) {
		Log.w(tag, String.valueOf(message));
	}

	public static void i(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void d(Class<?> source, String message) {
		Log.d(source.getSimpleName(), String.valueOf(message));
	}

	public static void e(Class<?> source, String message) {
		Log.e(source.getSimpleName(), String.valueOf(message));
	}

	public static void w(Class<?> source, String message) {
		Log.w(source.getSimpleName(), String.valueOf(message));
	}
}
