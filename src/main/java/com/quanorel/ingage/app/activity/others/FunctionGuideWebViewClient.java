/*
 * Tracks page loads in the function guide WebView. A certificate error cancels the load, and a
 * failing URL is stored in baseUrl. Each finished URL becomes currentUrl and may be appended to
 * history.
 */
package com.quanorel.ingage.app.activity.others;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FunctionGuideWebViewClient extends WebViewClient {

	final FunctionGuide guide;
	FunctionGuideWebViewClient(FunctionGuide vthis) {
		this.guide = vthis;
	}
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		guide.baseUrl = failingUrl;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// A URL enters history only when countChar reports fewer than 5 '/' characters and the URL
		// is not the one stored by the last error.
		if (guide.countChar(url, '/') < 5) {
			if (!TextUtils.isEmpty(guide.baseUrl)
					&& guide.baseUrl.equals(url)) {
			} else {
				if (!TextUtils.isEmpty(guide.baseUrl)
						&& guide.baseUrl.equals(url)) {
				} else {
					boolean find = false;
					// A linear scan stops this method from appending the same URL twice.
					for (int i = 0; i < guide.history.size(); i++) {
						if (url.equals(guide.history
								.get(i))) {
							find = true;
						}
					}
					if (find == false) {
						guide.history.add(url);
					}
				}
			}
		}
		guide.currentUrl = url;
		super.onPageFinished(view, url);
	}

}
