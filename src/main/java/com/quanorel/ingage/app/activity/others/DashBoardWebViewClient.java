/*
 * Tracks page loads in the dashboard WebView and keeps state shared with DashBoardNew. The title
 * is set from titleForUrl when a page starts and again when it finishes. A failing URL is stored
 * in pendingTitle, and each finished page is appended to history unless it is that failed URL or
 * is already there, then becomes currentUrl.
 */
package com.quanorel.ingage.app.activity.others;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanorel.ingage.core.util.DebugLog;

class DashBoardWebViewClient extends WebViewClient {

	final DashBoardNew dashBoard;

	DashBoardWebViewClient(DashBoardNew vthis) {
		this.dashBoard = vthis;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// A certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		this.dashBoard.pendingTitle = failingUrl;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.dashBoard.titleView.setText(this.dashBoard.titleForUrl(url));
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.dashBoard.titleView.setText(this.dashBoard.titleForUrl(url));
		// Example: if page A failed, pendingTitle is A, so finishing A skips history; finishing B
		// then appends B once.
		if (!TextUtils.isEmpty(this.dashBoard.pendingTitle)
				&& this.dashBoard.pendingTitle.equals(url)) {
		} else {
			if (!this.dashBoard.history.contains(url)) {
				this.dashBoard.history.add(url);
			}
			if (this.dashBoard.history.size() > 1) {
			}
			if (!TextUtils.isEmpty(this.dashBoard.pendingTitle)
					&& this.dashBoard.pendingTitle.equals(url)) {
			} else {
				boolean find = false;
				for (int i = 0; i < this.dashBoard.history.size(); i++) {

					if (url.equals(this.dashBoard.history.get(i))) {
						find = true;
					}
				}
				if (find == false) {
					this.dashBoard.history.add(url);
				}
			}

		}
		DebugLog.logError(url, url);
		// currentUrl is updated even when the finished URL is the one that failed.
		this.dashBoard.currentUrl = url;

		super.onPageFinished(view, url);
	}

}
