/*
 * Gives JSON subclasses accessors that catch any exception, print its stack trace and return a
 * fallback instead: an empty object or array, an empty string, -1, false or -1.0, depending on the
 * type.
 */
package com.quarotro.karaoke.json;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonHelper{

    /**
     * Fallback for int and long reads, widened to -1L in getLong; it cannot be told apart from a
     * real -1 in the data.
     */
    protected static final int INVALID_VALUE = -1;

    /**
     * An index outside the array, or an element that is not an object, yields a new empty object,
     * so callers can read from it without a null check.
     */
    protected static JSONObject getObjectAt(JSONArray json, int index) {
        JSONObject jsonObject;
        try {
            jsonObject = json.getJSONObject(index);
        } catch (Exception exception) {
            exception.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    protected static JSONObject getObject(JSONObject json, String tag) {
        JSONObject jsonObject;
        try {
            jsonObject = json.getJSONObject(tag);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    protected static JSONArray getArray(JSONObject json, String tag) {
        JSONArray jsonArray;
        try {
            jsonArray = json.getJSONArray(tag);
        } catch (Exception e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    protected static String getString(JSONObject json, String tag) {
        String str = null;
        try {
            // Values are URL-decoded as UTF-8, so + and %20 both become spaces; a malformed escape
            // such as a lone % throws and gives the empty-string fallback.
            str = URLDecoder.decode(json.getString(tag), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            str = new String("");
        }
        return str;
    }

    protected static int getInt(JSONObject json, String tag) {
        int value = INVALID_VALUE;
        try {
            value = json.getInt(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    protected static long getLong(JSONObject json, String tag) {
        long value = INVALID_VALUE;
        try {
            value = json.getLong(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    protected static boolean getBoolean(JSONObject json, String tag) {
        boolean value = false;
        try {
            value = json.getBoolean(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static double getDouble(JSONObject jSONObject, String str) {
        double value;
        try {
            value = jSONObject.getDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
            value = -1.0d;
        }
        return value;
    }
}
