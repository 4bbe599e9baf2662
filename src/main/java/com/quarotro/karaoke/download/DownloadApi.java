/*
 * Builds two requests to the karaoke backend: a device login and a per-song download lookup. login
 * fills a LOGIN-type client from RestClientFactory with the device type, the device code and a
 * digest derived from that code, then posts it. getDownloadInfo sends a GET through KaraokeClient
 * and parses the reply body as JSON.
 */
package com.quarotro.karaoke.download;

import android.content.Context;

import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.karaoke.crypto.CryptoUtil;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.rest.RestClient;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.client.KaraokeClient;

import org.json.JSONObject;

public final class DownloadApi {
    /**
     * Sends the login post without reading its response, and returns an empty string whenever it
     * does not throw.
     */
    private static String login(Context ctx) {
        RestClientFactory.getInstance();
        Context context = ctx;
        RestClient client = RestClientFactory.createByType(context, "LOGIN");
        String deviceType = "ztv";
        client.addParam("device_type", deviceType);
        String deviceCode = DeviceIdHelper.getInstance().getDeviceCode(ctx);
        client.addParam("device_code", deviceCode);
        String deviceCode2 = DeviceIdHelper.getInstance().getDeviceCode(ctx);
        StringBuilder sb = new StringBuilder();
        sb.append(deviceCode2);
        StringBuilder sb2 = sb;
        sb2.append("LOGIN_SALT_PLACEHOLDER");
        // The digest is the MD5 hex of the device code with a fixed suffix appended, so a given
        // device code always produces the same value.
        client.addParam("encryptData", CryptoUtil.md5Hex(sb2.toString()));
        String endpoint = "AuthenAccount/rest/account_api/login_v3";
        client.post(endpoint);
        return "";
    }

    public static JSONObject getDownloadInfo(Context ctx, int songId) {
        JSONObject jsonObject = null;
        try {
            RestClient client = KaraokeClient.obtainInstance(ctx);
            StringBuilder sb = new StringBuilder();
            // For songId 42 the endpoint is index?action=download&song_id=42.
            sb.append("index?action=download&song_id=");
            sb.append(songId);
            String endpoint = sb.toString();
            client.get(endpoint);
            MeLog.logDebug();
            JSONObject jsonObject2 = new JSONObject(client.getResponse());
            jsonObject = jsonObject2;
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject jsonObject3 = new JSONObject();
            jsonObject = jsonObject3;
        }
        return jsonObject;
    }
}
