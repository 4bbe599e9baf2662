/*
 * Static and instance helpers read values out of org.json objects, catch every exception and
 * return a fallback instead of throwing. Depending on the method, the fallback is null, 0, false,
 * -1, an empty string or an empty array. The static methods take the object as an argument, while
 * the instance methods read the json given to the constructor.
 */
package com.quarotro.onebox.rest.parser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ztv.karaoke.helper.base.Logger;

public abstract class BaseParser {

	protected static final int DEFAULT_VALUE = 0;
	protected JSONObject json;

	public BaseParser(JSONObject json) {
		this.json = json;
	}
	/**
	 * Gives null when json is null, the key is absent or getString throws.
	 */
	static public String optString(JSONObject json, String key) {
		String ss = null;
		try {
			if (json != null && json.has(key)) ss = json.getString(key);
		} catch (Exception ex) {
		}
		return ss;
	}  
	
	/**
	 * Out-of-range indexes, non-object elements and a null array all end in the catch and give
	 * null.
	 */
	static public JSONObject getJSONObjectAt(JSONArray jsArray, int index) {
		JSONObject js = null;
		try {
			js = jsArray.getJSONObject(index);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return js;
	}

	/**
	 * A null json is not checked here: it throws inside the try and is caught, so the result is
	 * still null.
	 */
	static public JSONObject optJSONObject(JSONObject json, String key) {
		JSONObject js = null;
		try {
			if (json.has(key)) js = json.getJSONObject(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return js;
	}
	private double getDouble(String key) {
		double d = 0;
		try {
			d = json.getDouble(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return d;
	}

	/**
	 * An absent key throws and yields 0, so absence and a stored 0 cannot be told apart.
	 */
	static public double optDouble(JSONObject json, String key) {
		double d = 0;
		try {
			d = json.getDouble(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return d;
	}  
	// Returns -1 when the key is absent and 0 when reading fails.
	static public int optInt(JSONObject a, String key) {
		int v = 0;
		try {
			// For {"n":"x"}, has is true but getInt throws, so v stays 0 rather than -1.
			v = a.has(key) ? a.getInt(key) : -1;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return v;
	} 
	/**
	 * An absent key, a non-boolean value or a null object all give false.
	 */
	static public boolean optBoolean(JSONObject a, String key) {
		boolean v = false;
		try {
			v = a.getBoolean(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return v;
	} 
	static public long optLong(JSONObject a, String key) {
		long v = 0;
		try {
			v = a.getLong(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return v;
	}
	/**
	 * Never returns null: a null json, an absent key or a non-array value each give a new empty
	 * JSONArray, so callers can iterate without checks.
	 */
	static public JSONArray optJSONArray(JSONObject json, String key) {
		JSONArray ja = null;
		if (json == null) {
			Logger.e("getJSONArray", "Parse failed! jsonObject = null");
			ja = new JSONArray();
		} else {
			try {
				if (json.has(key)) {
					ja = json.getJSONArray(key);
				} else {
					ja = new JSONArray();
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				ja = new JSONArray();
			}
		}
		return ja;
	}
	public final boolean hasJson() {
		return (json != null);
	}
	/**
	 * A null json returns false, so only an existing object that lacks the key counts as missing.
	 */
	protected final boolean isMissing(String key) {
		try {
			if (json != null && (!json.has(key))) return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	/**
	 * A null json, a null key or an absent key all leave the result as an empty string instead of
	 * null.
	 */
	static public String optStringOrEmpty(JSONObject json, String key) {
		String ss = "";
		try {
			if (json != null && key != null) {
				if (json.has(key)) {
					ss = (json.getString(key) == null) ? "" : json.getString(key);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return (new String(ss));
	}
	public final JSONObject getJSONObject2(String key) {
		JSONObject js = null;
		try {
			if (json.has(key)) js = json.getJSONObject(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return js;
	}

	
	/**
	 * Unlike optJSONArray, an absent key or a wrong type gives null here, not an empty array.
	 */
	public final JSONArray getJSONArray(String key) {
		JSONArray jsRet = null;
		try {
			jsRet = json.getJSONArray(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return jsRet;
	}

	/**
	 * Decodes percent escapes as UTF-8 and turns '+' into a space, so "a%20b+c" becomes "a b c";
	 * an absent key or bad escape gives an empty string.
	 */
	public String getUrlDecodedString(String key) {
		String ss = "";
		try {
			ss = URLDecoder.decode(json.getString(key), "UTF-8");
			return ss;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return (new String(""));
	}

	/**
	 * An absent key gives 0 here, while the static optInt gives -1.
	 */
	public final int getInt(String key) {
		int v = 0;
		try {
			if (json.has(key)) v = json.getInt(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return (v);
	}

	public boolean getBoolean3(String key) {
		boolean b = false;
		try {
			b = json.getBoolean(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return b;
	}

	/**
	 * Static form of the decoder that returns an empty string on any failure without printing a
	 * stack trace.
	 */
	static public String getUrlDecodedString(JSONObject json, String key) {
		try {
			return URLDecoder.decode(json.getString(key), "UTF-8");
		} catch (Exception ex) {
			return "";
		}
	}

	static public boolean getBoolean3(JSONObject json, String key) {
		try {
			return json.getBoolean(key);
		} catch (Exception ex) {
			return false;
		}
	}
}
