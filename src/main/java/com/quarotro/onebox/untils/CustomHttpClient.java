package com.quarotro.onebox.untils;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * One HTTP client shared by the loaders that fetch a URL themselves.
 */
public final class CustomHttpClient {

	private static final int TIMEOUT_MS = 20 * 1000;
	private static HttpClient httpClient;

	private CustomHttpClient() {
	}

	public static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
			httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(), params);
		}
		return httpClient;
	}
}
