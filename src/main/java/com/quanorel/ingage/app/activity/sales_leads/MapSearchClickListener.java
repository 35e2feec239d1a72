/*
 * Opens a web map search for the keyword given at construction, triggered from the top map icon,
 * after tracking the tap.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * 顶部的打开地图的监听器
 * 
 *
 */
class MapSearchClickListener implements View.OnClickListener {

	final LeadMain leadMain;

	final String keyword;

	/**
	 * keyword is fixed when the listener is built, so a later change to the lead's address needs a
	 * new listener.
	 */
	MapSearchClickListener(LeadMain leadMain, String keyword) {
		this.leadMain = leadMain;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(leadMain, "event_lead_main_top_sign");
		
		// Opens a map search in the browser. keyword is percent-encoded after the already-escaped
		// query prefix.
		IntentHelper.openUrl(leadMain,
				"http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(keyword));
	}
}
