/*
 * Maps a service type name to a RestClient on that service's base URL, and provides resolve,
 * through which every RestClient passes each URL before sending. Most clients send the stored
 * login token; the weather client is built with sendsToken off. The movie and mclip clients share
 * a base ending in a port colon, so their paths must start with the port.
 */
package com.quarotro.onebox.rest;

import android.content.Context;

public class RestClientFactory {

    public static final String HOME = "HOME";
    public static final String LIVE = "LIVE";
    public static final String MOVIE = "MOVIE";
    public static final String KARAOKE = "KARAOKE";
    public static final String LOGIN = "LOGIN";
    public static final String NOTICE = "NOTICE";
    public static final String GAME = "GAME";

    public static final String MCLIP = "MCLIP";
    public static final String BARCODE = "BARCODE";
    /**
     * These base URLs are joined directly to request paths, so each one's trailing slash or its
     * absence decides how paths must begin.
     */
    private static final String DIGITAL_MUSIC_URL = "http://api.media.example:8080/digital_music_bridge/services/";
    private static final String BILLING_URL = "http://api.media.example:7001/billing/";
    private static final String API_BASE_URL_PREFIX = "http://api.media.example:";
    private static final String API_BASE_URL = "http://api.media.example:";
    private static final String LIVE_URL = "http://api.media.example:7001/live/index";
    private static final String LAUNCHER_URL = "http://api.media.example:7001/launcher/";
    private static final String KARAOKE_URL = "http://api.media.example:7001/karaoke/";
    private static final String GAME_STORE_URL = "http://203.0.113.10:8080/GameStoreWeb";
    private static final String BILLING_DOWNLOAD_URL = "http://api.media.example:7001/billing/getlinkdownload";
    private static final String YQL_URL = "http://query.yahooapis.com/v1/public/yql";
    public static final String WHETHER = "WHETHER";


    private RestClientFactory() {
    }

    /**
     * The one setting that points every URL the box fetches at another server: the system property
     * "stb.backend" (for example http://127.0.0.1:8080) replaces the URL's scheme, host and port.
     * Without it the URL stays as it is.
     */
    public static String resolve(String url) {
        String backend = System.getProperty("stb.backend");
        return backend == null ? url : url.replaceFirst("^https?://[^/]+", backend);
    }


    /**
     * Create RestClient BY TYPE
     *
     */
    public static RestClient createByType(Context context, String type) {
        // A null type throws NullPointerException here; checks run in order and the first match
        // wins.
        if (type.equals(MOVIE)) {
            return createMovieClient(context);
        }
        if (type.equals(LIVE)) {
            return createLiveClient(context);
        }
        if (type.equals(HOME)) {
            return createHomeClient(context);
        }
        if (type.equals(LOGIN)) {
            return createLoginClient(context);
        }
        if (type.equals(GAME)) {
            return createGameStoreClient(context);
        }
        if (type.equals(KARAOKE)) {
            return createKaraokeClient(context);
        }
        if (type.equals(MCLIP)) {
            return createMclipClient(context);
        }
        if (type.equals(BARCODE)){
        	return createBarcodeClient(context);
        }
        if (type.equals(WHETHER)){
        	return createWhetherClient(context);
        }
        // Returned for any other type, including NOTICE, so callers must check for null.
        return null;

    }

    public static RestClient createLoginClient(Context context) {
        return new RestClient(context, BILLING_URL);
    }

    public static RestClient createHomeClient(Context context) {
        return new RestClient(context, LAUNCHER_URL);
    }

    /**
     * The holder class is first loaded on this call, which creates the single factory lazily.
     */
    public static RestClientFactory getInstance() {
        return RestClientFactoryHolder.factory;
    }

    public static RestClient createMusicBridgeClient(Context context) {
        return new RestClient(context, DIGITAL_MUSIC_URL);
    }

    private static RestClient createKaraokeClient(Context context) {
        return new RestClient(context, KARAOKE_URL);
    }


    private static RestClient createMovieClient(Context context) {
        return new RestClient(context, API_BASE_URL);
    }

    private static RestClient createMclipClient(Context context) {
        return new RestClient(context, API_BASE_URL);
    }


    private static RestClient createLiveClient(Context context) {
        return new RestClient(context, LIVE_URL);
    }
    
    private static RestClient createBarcodeClient(Context context) {
        return new RestClient(context, BILLING_DOWNLOAD_URL);
    }
    
    private static RestClient createWhetherClient(Context context) {
        RestClient client = new RestClient(context, YQL_URL);
        // The flag is set before the client is returned, so its first request already goes out
        // without an Authorization header.
        client.sendsToken = false;
        return client;
    }

    public static RestClient createGameStoreClient(Context context) {
        return new RestClient(context, GAME_STORE_URL);
    }

    private static class RestClientFactoryHolder {
        public static final RestClientFactory factory = new RestClientFactory();
    }
}
