/*
 * Lazily built single instance holding a token string that starts empty; getInstance creates it on
 * first call without locking.
 */
package com.quarotro.onebox.rest;

public class RestClientToken {

	private String token = "";

	private static RestClientToken instance;

	public static RestClientToken getInstance() {
		if (instance == null) {
			instance = new RestClientToken();
		}

		return instance;
	}

	private RestClientToken() {

	}

}
