/*
 * Keeps HelpCenter's navigation state in step with WebView callbacks. A failed load stores its URL
 * in baseUrl, and each finished page updates currentUrl. A finished page can also be added to a
 * history list that holds no duplicates.
 */
package com.quanorel.ingage.app.activity.others;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpCenterWebViewClient extends WebViewClient
{
	final HelpCenter helpCenter;
	HelpCenterWebViewClient(HelpCenter helpCenter) {
		super();
		this.helpCenter = helpCenter;
	}
	@Override
	public void onReceivedSslError(WebView view,
			SslErrorHandler sslErrorHandler, SslError error)
	{
		// Cancelling makes any page with an SSL certificate error fail to load rather than
		// continue.
		sslErrorHandler.cancel();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl)
	{
		// Storing the failing URL as baseUrl stops onPageFinished from adding that page to
		// history.
		helpCenter.baseUrl = failingUrl;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		if(helpCenter.countChar(url, '/') < 5 && (TextUtils.isEmpty(helpCenter.baseUrl) || !helpCenter.baseUrl.equals(url)))
		{
			if (TextUtils.isEmpty(helpCenter.baseUrl) || !helpCenter.baseUrl.equals(url))
			{
				boolean exists = false;
				// The scan checks every entry and does not stop at the first match; one match is
				// enough to keep the URL out.
				for (int i = 0; i < helpCenter.history.size(); i++)
				{
					if (url.equals(helpCenter.history.get(i)))
					{
						exists = true;
					}
				}
				if (!exists)
				{
					helpCenter.history.add(url);
				}
			}
		}
		// currentUrl is set for every finished page, whether or not the page went into history.
		helpCenter.currentUrl = url;
		super.onPageFinished(view, url);
	}
}
