/*
 * Reads and writes session values in the default preferences returned by Prefs: stime, sparam and
 * loginState. It signs by concatenating a secret with the stored stime, or with stime followed by
 * sparam, and passing the result to Signer.sign. A signature reflects only values already saved
 * through saveSession, and missing values read as empty strings.
 */
package com.quarotro.game.session;

import android.content.Context;
import android.util.Log;

import com.quarotro.game.security.Signer;
import com.quarotro.onebox.common.Prefs;

public final class SessionPrefs{

	private static String getStime(final Context con) {
	
		return Prefs.getDefaultPrefs(con).getString("stime", "");
	}
	
	private static void setLoginState(final Context con, String state) {
		
		Prefs.getDefaultPrefs(con).edit().putString("loginState", state).commit();
	}
	
	
	private static void saveSession(final Context con,final String stime, final String sparam) {
		
				
		
		// Both values go through one editor and one synchronous commit, so they are stored
		// together.
		Prefs.getDefaultPrefs(con).edit().putString("stime", stime)
		.putString("sparam", sparam).commit();

	}
	
	private static String getSparam(final Context con) {
		
		return Prefs.getDefaultPrefs(con).getString("sparam", "");
	}

	
	private static String buildStimeSignature(final Context con) {

		final String secret = "YOUR_SECRET_KEY";
		final String stime = Prefs.getDefaultPrefs(con).getString("stime", "");

		final String sign = secret + stime;
		return Signer.sign(sign);
	}

	private static String buildSessionSignature(final Context con) {

		final String secret = "YOUR_SECRET_KEY";
		final String stime = Prefs.getDefaultPrefs(con).getString("stime", "");
		final String sparam = Prefs.getDefaultPrefs(con).getString("sparam", "");
		
		// The log line holds both stored values and is written before the signature is built.
		Log.d("","stime" + stime + "sparam" + sparam);
		
		final String sign = secret + stime + sparam;
		return Signer.sign(sign);
	}

	private static String getLoginState(final Context con) {
		
		// Reads "-1" when no login state has ever been saved.
		return Prefs.getDefaultPrefs(con).getString("loginState", "-1");
	}
	

}
