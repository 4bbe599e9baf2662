/*
 * Lazily created single REST client for the karaoke service, whose base URL goes through
 * RestClientFactory.resolve before reaching the superclass; getBaseURL returns the unresolved
 * constant instead.
 */
package com.quarotro.onebox.rest.client;

import android.content.Context;

import com.quarotro.onebox.rest.RestClient;
import com.quarotro.onebox.rest.RestClientFactory;

import org.apache.http.client.HttpClient;

public class KaraokeClient extends RestClient {
	public static final String baseUrl3 =  "http://stb-api.example:7001/karaoke/";
 
	static KaraokeClient instance;
	
	private KaraokeClient(Context context) {
		super(context, RestClientFactory.resolve(baseUrl3));
	}

	/**
	 * The Context from the first call is the one kept; later calls return the same instance
	 * whatever Context they pass.
	 */
	public static RestClient obtainInstance(Context context){
		if(instance == null){
			instance = new KaraokeClient(context);
		}
		return instance;
	}
	
	public static String getBaseURL(){
		return baseUrl3;
	}
	
	public static HttpClient getHttpInstance(){
		return instance.getHttpClient();
	}

	public static RestClient getRestInstance(){
		return instance;
	}

 
}
