package com.quarotro.karaoke.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * PrefsHelper wraps the SharedPreferences implementation to make it easier to read and write values
 * from the preferences.
 *
 */
public final class PrefsHelper {
    
	/**
	 * Context used to access the default preferences; set once by init.
	 */
    private static Context appContext;
    
    /**
     * Returns null until init has run, so put and get then throw NullPointerException.
     */
    private static SharedPreferences getPreferences() {
        if (appContext != null)
            return PreferenceManager.getDefaultSharedPreferences(appContext);
        else
            return null;
    }
    
    /**
     * Only the first context is kept; later calls have no effect.
     */
    public static void init(Context context) {
        if (appContext == null)
            appContext = context;
    }

    /**
     * Stores value by its runtime type with a synchronous commit; null and other types, such as
     * Double, are silently ignored.
     */
    public static void put(String key, Object value) {
        if (value instanceof Integer) {
            getPreferences().edit().putInt(key, (Integer)value).commit();
        } else if (value instanceof Boolean) {
            getPreferences().edit().putBoolean(key, (Boolean)value).commit();
        } else if (value instanceof String) {
            getPreferences().edit().putString(key, (String)value).commit();
        } else if (value instanceof Float) {
            getPreferences().edit().putFloat(key, (Float)value).commit();
        } else if (value instanceof Long) {
            getPreferences().edit().putLong(key, (Long)value).commit();
        }
    }

    /**
     * Reads the value stored under key, using the type of defaultValue; an unsupported
     * type yields a new plain Object.
     */
    public static Object get(String key, Object defaultValue) {
        // The stored value must have the same type as defaultValue, or SharedPreferences throws
        // ClassCastException.
        if (defaultValue instanceof String) {
            return getPreferences().getString(key, (String)defaultValue);
        } else if (defaultValue instanceof Long) {
            return getPreferences().getLong(key, (Long)defaultValue);
        } else if (defaultValue instanceof Integer) {
            return getPreferences().getInt(key, (Integer)defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return getPreferences().getBoolean(key, (Boolean)defaultValue);
        } else if (defaultValue instanceof Float) {
            return getPreferences().getFloat(key, (Float)defaultValue);
        }

        // A null defaultValue also ends here.
        return new Object();
    }

}
