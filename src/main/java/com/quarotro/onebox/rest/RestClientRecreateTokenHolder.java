/*
 * Keeps the single RestClientRecreateToken, created when this class initializes.
 */
package com.quarotro.onebox.rest;

final class RestClientRecreateTokenHolder {

	private RestClientRecreateTokenHolder() {
	}

	static RestClientRecreateToken instance = new RestClientRecreateToken();

}
