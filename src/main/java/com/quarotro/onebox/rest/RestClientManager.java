/*
 * Prepares the parts of an Apache HttpClient connection pool. The constructor registers the http
 * and https schemes and creates an empty parameter set. getClientConnectionManager then fills
 * those parameters and wraps them, with the registry, in a ThreadSafeClientConnManager.
 * getHttpParams returns the same parameter object, so it carries the pool settings only after
 * getClientConnectionManager has run.
 */
package com.quarotro.onebox.rest;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class RestClientManager {

	SchemeRegistry schemeRegistry;
	BasicHttpParams httpParams;

	public RestClientManager() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			this.schemeRegistry = new SchemeRegistry();
			// Both schemes get 8443 as their default port, so a URL without an explicit port
			// connects there over plain or SSL sockets.
			this.schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 8443));
			this.schemeRegistry.register(new Scheme("https", sf, 8443));

			this.httpParams = new BasicHttpParams();
		}
		catch (Exception e) {
			// Rethrows the original exception unchanged, without declaring it
			throw sneakyThrow(e);
		}
	}

	/**
	 * Each call writes the settings into the shared httpParams again and returns a new manager, so
	 * callers should keep the manager they get.
	 */
	public ClientConnectionManager getClientConnectionManager() {
		ConnManagerParams.setMaxTotalConnections(httpParams, 100);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUseExpectContinue(httpParams, true);
		return new ThreadSafeClientConnManager(this.httpParams, this.schemeRegistry);
	}

	public HttpParams getHttpParams() {
		return this.httpParams;
	}

	/**
	 * T is inferred as RuntimeException at the call site, so checked exceptions escape without a
	 * throws clause; the return type lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
