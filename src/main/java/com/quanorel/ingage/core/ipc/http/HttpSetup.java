package com.quanorel.ingage.core.ipc.http;

import javax.net.ssl.HttpsURLConnection;

/**
 * Prepares URLConnection downloads: https connections check the host name with the same
 * browser-compatible rules that TlsSocketFactory applies to the HttpClient calls.
 */
public class HttpSetup {

	private static final CheckingHostnameVerifier VERIFIER = new CheckingHostnameVerifier();

	public static void prepare() {
		HttpsURLConnection.setDefaultHostnameVerifier(VERIFIER);
	}
}
