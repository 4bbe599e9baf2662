/*
 * Lazily created single REST client for a fixed weather host, with token sending turned off; the
 * static getters hand out that shared instance.
 */
package com.quarotro.onebox.rest.client;

import android.content.Context;

import com.quarotro.onebox.rest.RestClient;

import org.apache.http.client.HttpClient;

public class ForecastClient extends RestClient {
	public static final String baseUrl2 = "http://weather.yahooapis.com";
	static ForecastClient instance;
	
	private ForecastClient(Context context) {
		super(context, baseUrl2);
		sendsToken = false;
	}

	public static RestClient obtainInstance(Context context){
		if(instance == null){
			instance = new ForecastClient(context);
		}
		return instance;
	}
	
	/**
	 * Assumes obtainInstance has already run; before that, instance is null and this call throws a
	 * NullPointerException.
	 */
	public static HttpClient getHttpInstance(){
		return instance.getHttpClient();
	}

	public static RestClient getRestInstance(){
		return instance;
	}
}
