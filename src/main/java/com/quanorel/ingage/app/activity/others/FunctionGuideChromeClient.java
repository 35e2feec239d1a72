/*
 * Mirrors the function guide WebView's loading progress on the guide's progress bar.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FunctionGuideChromeClient extends WebChromeClient {
	
	final FunctionGuide guide;

	FunctionGuideChromeClient(FunctionGuide vthis){
		this.guide = vthis;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The bar is visible only for 1 to 99; at 0 or 100 GONE hides it and frees its layout
		// space.
		if (newProgress > 0 && newProgress < 100) {
			this.guide.progressBar.setProgress(newProgress);
			this.guide.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.guide.progressBar.setVisibility(View.GONE);
		}
	}
}
