package com.quanorel.ingage.app.activity.account_all;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Help pages open inside the help screen's WebView; a certificate error cancels the load, as in
 * the other help web views.
 */
class HelpWebViewClient extends WebViewClient {
	final UsingHelp help;

	HelpWebViewClient(UsingHelp help) {
		this.help = help;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
}
