/*
 * Static helpers that read and write single values in the default shared preferences of the given
 * context. Each write opens its own editor and commits at once, and each read passes a fixed
 * default. The readers whose names end in 2 forward to the plain readers, except getLong2, which
 * is the only reader for long values.
 */
package com.quarotro.onebox.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings, all in the default shared preferences. Missing strings read as "",
 * missing numbers as 0 and missing flags as false.
 */
public final class Prefs {

	private Prefs() {
	}

	public static SharedPreferences getDefaultPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Same object as getDefaultPrefs; callers may use either name.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return getDefaultPrefs(context);
	}

	/**
	 * commit() writes synchronously on the calling thread and its boolean result is dropped; two
	 * puts in a row are two separate writes, not one atomic change.
	 */
	public static void putValue(Context context, String key, String value) {
		getDefaultPrefs(context).edit().putString(key, value).commit();
	}

	public static void putValue(Context context, String key, int value) {
		getDefaultPrefs(context).edit().putInt(key, value).commit();
	}

	public static void putValue(Context context, String key, long value) {
		getDefaultPrefs(context).edit().putLong(key, value).commit();
	}

	public static void putValue(Context context, String key, boolean value) {
		getDefaultPrefs(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * A key stored under another type throws ClassCastException instead of returning the default.
	 */
	public static String getString(Context context, String key) {
		return getDefaultPrefs(context).getString(key, "");
	}

	public static String getString2(Context context, String key) {
		return getString(context, key);
	}

	public static int getInt(Context context, String key) {
		return getDefaultPrefs(context).getInt(key, 0);
	}

	public static int getInt2(Context context, String key) {
		return getInt(context, key);
	}

	public static long getLong2(Context context, String key) {
		return getDefaultPrefs(context).getLong(key, 0L);
	}

	public static boolean getBoolean(Context context, String key) {
		return getDefaultPrefs(context).getBoolean(key, false);
	}

	public static boolean getBoolean2(Context context, String key) {
		return getBoolean(context, key);
	}
}
