// Stands in for the app-monitoring agent's network wrapper: each call is the plain HttpClient/URLConnection call.
package com.networkbench.agent.impl.instrumentation;

import java.io.IOException;
import java.net.URLConnection;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * openConnection hands back the very connection it receives, unwrapped, so no request is timed.
 */
public class NBSInstrumentation {

	public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	public static HttpResponse execute(HttpClient client, HttpHost host, HttpRequest request) throws IOException {
		return client.execute(host, request);
	}

	public static URLConnection openConnection(URLConnection connection) {
		return connection;
	}
}
