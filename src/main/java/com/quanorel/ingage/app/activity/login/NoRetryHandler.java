/*
 * Apache HttpClient retry policy that refuses every retry, whatever the exception or attempt
 * count, so a failed request fails at once.
 */
package com.quanorel.ingage.app.activity.login;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class NoRetryHandler implements HttpRequestRetryHandler {
	final RegisterTenant tenant;

	NoRetryHandler(RegisterTenant tenant) {
		this.tenant = tenant;
	}

	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		return false;
	}
}
