/*
 * Mirrors the dashboard WebView's loading progress on the dashboard's progress bar.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DashBoardChromeClient extends WebChromeClient {

	final DashBoardNew dashBoard;

	DashBoardChromeClient(DashBoardNew vthis) {
		this.dashBoard = vthis;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The bar shows only for progress 1 to 99; at 0 or 100 it is hidden with INVISIBLE, which
		// keeps its space in the layout.
		if (newProgress > 0 && newProgress < 100) {
			this.dashBoard.progressBar.setProgress(newProgress);
			this.dashBoard.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.dashBoard.progressBar.setVisibility(View.INVISIBLE);
		}

	}
}
