/*
 * Builds one process-wide Apache DefaultHttpClient in a static initializer and exposes it through
 * static helpers that run HEAD, GET and POST requests. The client uses HTTP/1.1 with UTF-8,
 * 30-second connect and read timeouts, and no automatic redirects. Its thread-safe pooled
 * connection manager uses plain sockets on port 80 and TlsSocketFactory on port 443. The timeout,
 * retry and user-agent setters change the shared client's parameters, so each change affects later
 * requests from every thread.
 */
package com.quanorel.ingage.core.ipc.http;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * <p>
 * This code guarantees a single instance of HttpClient is used.
 * </p>
 */
public class HttpClientHolder {

	/**
	 * Default http connection timeout
	 */
	public static final int DEFAULT_TIMEOUT = 30000;
	/**
	 * Short http connection timeout
	 */
	public static final int SHORT_TIMEOUT = 10000;
	private static final String USER_AGENT = "INGAGE (ANDROID)";
	private static final int BUFFER_SIZE = 8192;

	/**
	 * HTTP client
	 */
	public static DefaultHttpClient client;
	/**
	 * Idle limit used by closeIdleConnections2; every method that writes it sets DEFAULT_TIMEOUT.
	 */
	private static int currentTimeout = DEFAULT_TIMEOUT;

	static {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		// Pooled connections are not checked before reuse, so a connection the server has already
		// closed only shows up as an I/O error when a request is sent on it.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, DEFAULT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, DEFAULT_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(params, BUFFER_SIZE);
		// Redirect responses such as 302 are returned to the caller instead of being followed.
		HttpClientParams.setRedirecting(params, false);
		HttpProtocolParams.setUserAgent(params, USER_AGENT);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", new TlsSocketFactory(), 443));
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

		client = new DefaultHttpClient(manager, params);
		client.getParams().setParameter("charset", "utf-8");
		// HttpSetup.prepare runs only after client is assigned; resetTimeouts(null) is fine here
		// because resetTimeouts never reads its context argument.
		HttpSetup.prepare();
		resetTimeouts(null);
	}

	/**
	 * Writes DEFAULT_TIMEOUT (30000 ms) back as both the connect and the read timeout on the
	 * shared parameters.
	 */
	public static void resetTimeouts(Context context) {
		final HttpParams params = client.getParams();
		HttpConnectionParams.setConnectionTimeout(params, DEFAULT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, DEFAULT_TIMEOUT);
		currentTimeout = DEFAULT_TIMEOUT;
	}

	/**
	 * Resets timeouts to the default; the given value is not used
	 *
	 * @param timeout
	 */
	public static void setTimeout(final int timeout) {
		final HttpParams params = client.getParams();
		HttpConnectionParams.setConnectionTimeout(params, DEFAULT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, DEFAULT_TIMEOUT);
		currentTimeout = DEFAULT_TIMEOUT;
	}

	/**
	 * Get current retry handler
	 *
	 * @return retry handler
	 */
	public static HttpRequestRetryHandler getRetryHandler() {
		// Returns null only while client is unset; once the static initializer has run, it returns
		// whatever handler the client holds.
		return client != null ? client.getHttpRequestRetryHandler() : null;
	}

	/**
	 * Assign a custom retry handler for the request retry handler
	 *
	 * @param handler
	 */
	public static void setRetryHandler(final HttpRequestRetryHandler handler) {
		if (client != null)
			client.setHttpRequestRetryHandler(handler);
	}

	/**
	 * Set user agent header to use for all requests.
	 *
	 * @param userAgent
	 */
	public static void setUserAgent(String userAgent) {
		// Replaces the USER_AGENT set at class load for all later requests from every thread.
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
	}

	public static HttpResponse executeHead(HttpHead head) throws IOException {
		// The instanceof test is true for any non-null client, so the request is handed to
		// NBSInstrumentation.execute together with the client; the four methods below follow the
		// same pattern.
		return !(client instanceof HttpClient) ? client.execute(head) : NBSInstrumentation.execute((HttpClient) client, head);
	}

	public static HttpResponse executeHostGet(HttpHost host, HttpGet get) throws IOException {
		// Sends the request to the given host, so the request URI may be relative to it.
		return !(client instanceof HttpClient) ? client.execute(host, get) : NBSInstrumentation.execute((HttpClient) client,
				host, get);
	}

	public static HttpResponse executeGet(HttpGet get) throws IOException {
		return !(client instanceof HttpClient) ? client.execute(get) : NBSInstrumentation.execute((HttpClient) client, get);
	}

	public static HttpResponse executePost(HttpPost put) throws IOException {
		return !(client instanceof HttpClient) ? client.execute(put) : NBSInstrumentation.execute((HttpClient) client, put);
	}

	public static HttpResponse executeHostPost(HttpHost host, HttpPost put) throws IOException {
		return !(client instanceof HttpClient) ? client.execute(host, put) : NBSInstrumentation.execute((HttpClient) client,
				host, put);
	}
	
	
    public static  void closeIdleConnections2() {
		// Drops pooled connections whose keep-alive has expired first, then any that have been
		// idle longer than currentTimeout, which is 30000 ms.
		client.getConnectionManager().closeExpiredConnections();
		client.getConnectionManager().closeIdleConnections(currentTimeout, TimeUnit.MILLISECONDS);
	}
}
