/*
 * Sends GET and POST requests to a base URL plus a path and keeps the status code, reason phrase
 * and body text of the last request for the caller to read. Callers add params, optionally set a
 * JSON string, then call get or post. Each request builds its URL through
 * RestClientFactory.resolve, adds a Bearer header from the stored login token unless sendsToken is
 * false, and runs on one shared HttpClient. Params are emptied after a request that completes,
 * while the JSON string and base URL stay until changed. Results live in instance fields, so
 * overlapping calls on one instance overwrite each other's results.
 */
package com.quarotro.onebox.rest;

import android.content.Context;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.common.Prefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.ztv.karaoke.helper.base.Logger;

public class RestClient {

    /**
     * Query string for GET or form body for POST; filled by addParam and emptied once a request
     * has been executed.
     */
    protected ArrayList<NameValuePair> params;
    /**
     * Rebuilt from scratch by addHeaders on every request, so entries added here any other way are
     * dropped.
     */
    protected ArrayList<NameValuePair> headers;
    /**
     * When non-null it is sent as the POST body in place of params, and it stays set for every
     * later request.
     */
    private String jsonString;
    /**
     * Joined to each path with no separator, so it must end exactly where the path begins, for
     * example at a slash or a port colon.
     */
    protected String baseUrl = null;
    protected Context context;

    private String errorMessage = null;
    protected Integer code = null;
    private String response = null;
    /**
     * Set only when a response arrives; after a failed request it still holds the previous
     * request's code, as errorMessage does.
     */
    private int responseCode;

    // Timeout in milisecond
    private static final int TIMEOUT_MS = 20 * 1000;
    /**
     * Shared by every request of this instance; execute rewrites the timeouts in its params before
     * each call.
     */
    protected HttpClient httpClient;
	/**
	 * Updated only when a non-empty token is found and sendsToken is true, otherwise it keeps its
	 * last value.
	 */
	public String loginToken = "";
	// False for a client of an outside service, which must not get the box's login token.
	protected boolean sendsToken = true;

    public RestClient(Context context, String url) {
        this.context = context;
        params = new ArrayList<>();
        headers = new ArrayList<>();
        baseUrl = url;

        HttpParams newParams = new BasicHttpParams();
        httpClient = createHttpClient(newParams);
    }

    /**
     * Appends a newline after every line, so the text always ends with one even if the body did
     * not. A read error is printed and the text read so far is returned; the stream is closed in
     * every case.
     */
    private static String readStream(InputStream is) {
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder response = new StringBuilder();
        try {
            while ((line = rd.readLine()) != null) {
                response.append(line + "\n");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response.toString();
    }

    /**
     * Builds a client for HTTP 1.1 with UTF-8 content charset and a thread-safe connection
     * manager. If any step throws, it falls back to a plain client on the same params with the
     * default connection setup.
     */
    private static HttpClient createHttpClient(HttpParams params) {
        HttpClient client = null;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            MySSLSocketFactory sf = new MySSLSocketFactory(trustStore);
            sf.setHostnameVerifier(MySSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            // With redirects off, a 3xx status and its body come back to the caller as the result
            // rather than being followed.
            HttpClientParams.setRedirecting(params, false);

            //---schemeregistry
            SchemeRegistry registry = new SchemeRegistry();
            // Both schemes are registered so a base URL or a resolved backend may use either; the
            // default ports apply when a URL gives none.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            client = new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            client = new DefaultHttpClient(params);
        }

        return client;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public String getResponse() {
        return response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Add param
     *
     * @param name  parameter name
     * @param value parameter value
     */
    public final void addParam(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    /**
     * Add param
     *
     * @param name  parameter name
     * @param value parameter value
     */
    public final void addParam(String name, int value) {
        params.add(new BasicNameValuePair(name, value + ""));
    }

    /**
     * Calls the int overload, so the value is stored as its decimal text.
     */
    public final void addIntParam(String name, int value) {
        addParam(name, value);
    }

    /**
     * Add param
     *
     * @param name  parameter name
     * @param value parameter value
     */
    private void addParam(String name, double value) {
        params.add(new BasicNameValuePair(name, value + ""));
    }

    /**
     * Add param
     *
     * @param name  parameter name
     * @param value parameter value
     */
    private void addParam(String name, float value) {
        params.add(new BasicNameValuePair(name, value + ""));
    }

    /**
     * Build query
     *
     * @return query
     */
    private String buildQuery() throws UnsupportedEncodingException {
        // Values are URL-encoded as UTF-8, names are not. For params a=1 and b="x y" the result is
        // "?a=1&b=x+y"; with no params it is the empty string.
        StringBuffer query = new StringBuffer();
        MeLog.logDebug();
        String separator = "";
        if (params.isEmpty() == false) {
            query.append("?");

            for (NameValuePair p : params) {
                // After the "?" alone the length is 1, so the first param gets no "&" and each
                // later one does.
                separator = query.length() > 1 ? "&" : "";
                query.append(separator + p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8"));
                (p.getName() + " - " + URLEncoder.encode(p.getValue(), "UTF-8")).toString();
                MeLog.logDebug();
            }
        }

        return query.toString();
    }

    /**
     * Attach header params
     *
     * @param method request to attach the headers to
     * @return the same request
     */
    private HttpUriRequest addHeaders(HttpUriRequest method) {
        // The token is read from preferences on every call, so a new login takes effect on the
        // next request without rebuilding the client.
        String strBearer = Prefs.getString2(context, "login_token");

        if (sendsToken && strBearer.length() > 0) {
			loginToken = Prefs.getString2(context, "login_token");
            strBearer = "Bearer " + loginToken;

            // Clearing before adding keeps exactly one Authorization header across repeated
            // requests on this instance.
            headers.clear();
            headers.add(new BasicNameValuePair("Authorization", strBearer));
        } else {
            headers.clear();
        }

        for (NameValuePair h : headers) {
            method.addHeader(h.getName(), h.getValue());
        }
        return method;
    }

    /**
     * Execute method
     *
     * @param request HttpUriRequest method
     */
    private void execute(HttpUriRequest request) {
        // Never throws for network failures: on any caught exception response becomes null and the
        // error is logged, so callers must check getResponse for null.
        InputStream stream = null;
        response = null;
        HttpParams params = httpClient.getParams();
        // Connect and read timeouts are both 20000 ms; they are set on the shared params, so they
        // apply to every request this client sends.
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        try {
            HttpResponse httpResponse = httpClient.execute(request);
            responseCode = httpResponse.getStatusLine().getStatusCode();
            errorMessage = httpResponse.getStatusLine().getReasonPhrase();

            HttpEntity entity = httpResponse.getEntity();
            // A response with no entity leaves response null even though the status code and
            // reason are set.
            if (entity != null) {

                stream = entity.getContent();
                response = readStream(stream);
                stream.close();

            }
        } catch (ClientProtocolException e) {
            response = null;
            Logger.e("ClientProtocolException", "ClientProtocolException");
            e.printStackTrace();
        } catch (HttpHostConnectException e) {
            response = null;
            Logger.e("HTTP", "Connection is refuse");
            e.printStackTrace();
        } catch (IOException e) {
            response = null;
            if (e instanceof ConnectTimeoutException) {
                Logger.e("ConnectTimeoutException", "ConnectTimeoutException");
            } else {
                Logger.e("IOException", "IOException");
            }

            e.printStackTrace();
        }
    }

    /**
     * Send a GET request with the current params as query
     *
     * @param url1 path appended to the base URL
     */
    public final void get(String url1) {

        // The query is built from params and appended to the resolved URL. If building the request
        // throws, params are not emptied and carry into the next call.
        String url = buildUrl(url1);
        try {

            HttpGet request = new HttpGet(url + buildQuery());
            Logger.e("RESTCLIENT", "GET: " + url + buildQuery());
            addHeaders(request);

            execute(request);
            // Empties the list so the next request starts with no params.
            params.removeAll(params);
        } catch (Exception e) {
            Logger.e("RESTCLIENT", "Ecepcion" + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Send a POST request with the JSON string or the current params as body
     *
     * @param url2 path appended to the base URL
     */
    public final void post(String url2) {
        // Params, if there is no JSON string, go in the form body rather than the URL.
        String url = buildUrl(url2);
        HttpPost request = new HttpPost(url);
        try {
            // Headers go on before the body, and addBody then adds Content-Type for JSON, so both
            // survive on the request.
            request = (HttpPost) addHeaders(request);
            request = (HttpPost) addBody(request);
            // The logged URL includes the query text for reference only; the request itself was
            // built without it.
            Logger.e("RESTCLIENT", "POST: " + url + buildQuery());
            execute(request);
            params.removeAll(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a GET to the path and stores its result, the same as get.
     */
    public final void setEndpoint(String path) {
        get(path);
    }

    /**
     * Overloads the private execute by parameter type; this one sends a GET to the path.
     */
    public final void execute(String path) {
        get(path);
    }

    public final void executePost(String path) {
        post(path);
    }

    private String buildUrl(String url) {
        // Resolved whole: a base such as "http://host:" takes its port from the path.
        return RestClientFactory.resolve(baseUrl + url);
    }

    /**
     * Attach the JSON string or the form params as body of a POST or PUT request
     *
     * @param method request to attach the body to
     * @return the same request
     */
    private HttpUriRequest addBody(HttpUriRequest method) throws UnsupportedEncodingException {
        // The JSON string wins over params; params are used only when it is null and they are not
        // empty, otherwise no body is set.
        if (jsonString != null) {
            method.addHeader("Content-Type", "application/json");
            // Only POST and PUT get an entity; any other request gets the JSON Content-Type header
            // and no body.
            if (method instanceof HttpPost) {
                ((HttpPost) method).setEntity(new StringEntity(jsonString, "UTF-8"));
            } else if (method instanceof HttpPut) {
                ((HttpPut) method).setEntity(new StringEntity(jsonString, "UTF-8"));
            }
        } else if (params.isEmpty() == false) {
            if (method instanceof HttpPost) {
                ((HttpPost) method).setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                MeLog.logDebug();
                new UrlEncodedFormEntity(params, HTTP.UTF_8).toString();
                MeLog.logDebug();
            } else if (method instanceof HttpPut) {
                ((HttpPut) method).setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            }
        }
        return method;
    }

    /**
     * Replaces the base URL for every later request from this instance.
     */
    public void setBitrate(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setJSONString(String jsonString) {
        this.jsonString = jsonString;
    }
}
