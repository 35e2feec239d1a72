package com.quanorel.ingage.app.activity.contact;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * Opens a Baidu map web search for searchText after logging an analytics event. The query prefix
 * is already percent-encoded, and searchText is percent-encoded before it is appended.
 */
class ContactMainMapSearchClick implements View.OnClickListener {

	final String searchText;
	final ContactMain activity;

	ContactMainMapSearchClick(ContactMain activity, String searchText) {
		this.activity = activity;
		this.searchText = searchText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(activity, "event_contact_main_top_sign");
		IntentHelper.openUrl(activity, "http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(searchText));
	}

}
