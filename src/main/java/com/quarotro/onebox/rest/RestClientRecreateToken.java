/*
 * Gets a new login token for the device when the token a request used is still the stored one, and
 * notifies a listener once a token is available. The login request sends the device code as
 * username and device id, its SHA-1 Base64 digest as password, and a 10-character MD5 signature. A
 * token is saved to preferences only when the parsed reply is not a failure. RestClientTask calls
 * this while holding a lock on the shared instance, so concurrent refreshes run one at a time.
 */
package com.quarotro.onebox.rest;

import android.content.Context;
import android.text.TextUtils;

import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.karaoke.crypto.CryptoUtil;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.parser.DataParser;

import org.json.JSONException;
import org.json.JSONObject;
import org.ztv.karaoke.helper.base.Logger;

public class RestClientRecreateToken {

	public static RestClientRecreateToken getInstance() {
		return RestClientRecreateTokenHolder.instance;
	}

	/**
	 * executeToken must be non-null, because equals is called on it below.
	 */
	public static void recreateToken(Context context, ReCreateTokenListener listener, String executeToken) {
		Logger.w("CONCRETE", "executeToken present = " + !TextUtils.isEmpty(executeToken));
		Logger.w("CONCRETE", "storageToken present = " + !TextUtils.isEmpty(Prefs.getString2(context, "login_token")));
			// A non-empty token that differs from the stored one means another caller already
			// refreshed it, so the listener only retries and no login request is sent.
			if (!executeToken.equals(Prefs.getString2(context, "login_token")) && executeToken.isEmpty() == false) {
				Logger.w("CONCRETE", "Create token successful already!");
				if (listener != null)
					listener.onTokenRecreate();
				return;
			}
			Logger.w("CONCRETE", "Create NEW token");
			final RestClient loginclient = RestClientFactory.getInstance().createLoginClient(context);
			loginclient.addParam("action", "login");

			loginclient.addParam("username", DeviceIdHelper.getInstance().getDeviceCode(context));
			loginclient.addParam("device_id", DeviceIdHelper.getInstance().getDeviceCode(context));
			loginclient.addParam("source", "ztvone");
			loginclient.addParam("password", CryptoUtil.sha1Base64(DeviceIdHelper.getInstance().getDeviceCode(context)));
			// The signature is the first 10 hex characters of the MD5 of device code, password
			// digest, device code, source name and salt key joined together.
			loginclient.addParam(
					"sign",
					CryptoUtil.md5Hex(
							DeviceIdHelper.getInstance().getDeviceCode(context)
									+ CryptoUtil.sha1Base64(DeviceIdHelper.getInstance().getDeviceCode(context))
									+ DeviceIdHelper.getInstance().getDeviceCode(context) + "ztvone" + CryptoUtil.saltKey).substring(0, 10));
			// The response is read right after this call.
			loginclient.get("authen");
			try {
				Logger.e("TOKEN", "INIT NEW TOKEN client.getResponse() received = " + (loginclient.getResponse() != null));
				String resultString = loginclient.getResponse();
				JSONObject result = new JSONObject(resultString);
				DataParser dataParser = new DataParser(result);
				if (!dataParser.isFailed()) {
					Prefs.putValue(context, "login_token", dataParser.getToken());
				}
				// The listener fires whenever any token is stored, including an older one kept
				// after a failed login. A JSONException skips it entirely.
				if (Prefs.getString2(context, "login_token").length() > 0) {
					if (listener != null)
						listener.onTokenRecreate();
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
