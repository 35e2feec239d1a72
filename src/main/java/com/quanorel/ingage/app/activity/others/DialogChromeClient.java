/*
 * Mirrors the dialog WebView's loading progress on the dialog's progress bar.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DialogChromeClient extends WebChromeClient {

	final DialogWithFromUrl dialog;

	DialogChromeClient(DialogWithFromUrl vthis) {
		this.dialog = vthis;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The bar is visible only for 1 to 99; at 0 or 100 GONE hides it and also frees its layout
		// space.
		if (newProgress > 0 && newProgress < 100) {
			this.dialog.progressBar.setProgress(newProgress);
			this.dialog.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.dialog.progressBar.setVisibility(View.GONE);
		}
	}
}
