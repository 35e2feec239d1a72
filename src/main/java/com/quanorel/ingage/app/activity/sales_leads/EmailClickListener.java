/*
 * Starts an email from the top mail icon after tracking the tap.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

/**
 * 顶部邮件图标的点击监听器
 * 
 *
 */
class EmailClickListener implements View.OnClickListener {

	final LeadMain leadMain;

	final String email;

	EmailClickListener(LeadMain leadMain, String email) {
		this.leadMain = leadMain;
		this.email = email;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(leadMain, "event_lead_main_top_email");
		
		// The message/rfc822 type limits the share chooser to apps that handle email. The lead's
		// address is passed along with two empty strings.
		IntentHelper.shareText(leadMain, email, "", "", "message/rfc822");
	}
}
