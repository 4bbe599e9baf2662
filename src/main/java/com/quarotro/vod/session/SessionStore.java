/*
 * Static helpers that keep session values in the default preferences and sign them with an MD5
 * digest over KEY_CRYPTO followed by the value. Writes use commit, so they reach storage before
 * returning; reads return an empty string when a key is absent.
 */
package com.quarotro.vod.session;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.crypto.Crypto;

public final class SessionStore {
	
	private static final String KEY_CRYPTO = "SIGNING_SALT_PLACEHOLDER";
	
	// Session
	private static void saveSession(Context context, String stime, String session)
	{
		// Time and session are stored in one commit, so both keys change together.
		Prefs.getDefaultPrefs(context).edit().putString("stime", stime).putString("sparam", session).commit();
	}
	
	private static void saveSessionParam(Context context, String session)
	{
		Prefs.getDefaultPrefs(context).edit().putString("sparam", session).commit();
	}
	
	// param
	private static String getParam(Context context)
	{
		return Prefs.getDefaultPrefs(context).getString("param", "");
	}
	
	private static void saveVodParam(Context context, String param)
	{
		Prefs.getDefaultPrefs(context).edit().putString("sparam_vod", param).commit();
	}
	
	// session
	private static String getSessionParam(Context context)
	{
		return Prefs.getDefaultPrefs(context).getString("sparam", "");
	}	
	
	// signed stored session
	private static String getSignedSessionParam(Context context)
	{
		// Gives the same digest as signParams applied to getSessionParam.
		return Crypto.md5(KEY_CRYPTO + Prefs.getDefaultPrefs(context).getString("sparam", ""));
	}	
	
	private static String signParams(String val) {
		return Crypto.md5(KEY_CRYPTO + val);
	}
	
	private static void saveLoginState(Context context, String state) {
		Prefs.getDefaultPrefs(context).edit().putString("loginState", state).commit();
	}
}
