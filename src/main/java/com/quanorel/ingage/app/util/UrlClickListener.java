/*
 * Click handler that opens the captured URL through IntentHelper.openUrl, adding a scheme when
 * there is none.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

final class UrlClickListener implements View.OnClickListener {

	final Activity activity;
	final String url;
	
	UrlClickListener(Activity activity, String url){
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IntentHelper.openUrl(activity, url.startsWith("http")?url:"http://"+url);			
	}

}
