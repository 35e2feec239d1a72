/*
 * When each page finishes loading, copies the WebView's page title into the dialog's title view.
 */
package com.quanorel.ingage.app.activity.others;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DialogWebViewClient extends WebViewClient {

	final DialogWithFromUrl dialog;

	DialogWebViewClient(DialogWithFromUrl vthis) {
		this.dialog = vthis;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// A null or empty page title leaves the previous title in place.
		if (!TextUtils.isEmpty(view.getTitle())) {
			this.dialog.titleView.setText(view.getTitle());
		}
	}
}
