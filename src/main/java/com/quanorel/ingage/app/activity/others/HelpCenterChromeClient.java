/*
 * Mirrors the WebView's loading progress onto the HelpCenter progress bar.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpCenterChromeClient extends WebChromeClient
{
	final HelpCenter helpCenter;
	HelpCenterChromeClient(HelpCenter helpCenter) {
		super();
		this.helpCenter = helpCenter;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
		// Only progress strictly between 0 and 100 shows the bar with that value; 0 or 100 hides
		// it. For example, 45 shows the bar at 45 and 100 hides it.
		if (newProgress > 0 && newProgress < 100)
		{
			helpCenter.progressBar.setProgress(newProgress);
			helpCenter.progressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			helpCenter.progressBar.setVisibility(View.GONE);
		}
	}
}
