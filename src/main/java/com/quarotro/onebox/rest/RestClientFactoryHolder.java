/*
 * Holds the shared RestClientFactory, fetched once when this class initializes.
 */
package com.quarotro.onebox.rest;

final class RestClientFactoryHolder {

	private RestClientFactoryHolder() {
	}

	static RestClientFactory factory = RestClientFactory.getInstance();

}
