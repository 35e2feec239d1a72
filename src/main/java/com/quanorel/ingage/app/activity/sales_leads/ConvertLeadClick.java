/*
 * Handles the convert menu tap on LeadMain. It records the analytics event, dismisses
 * loadingDialog, and leaves the rest to LeadMain.loadEntityTypes.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class ConvertLeadClick implements android.view.View.OnClickListener
{
	final LeadMain activity;

	ConvertLeadClick(LeadMain leadmain)
	{
		super();
		activity = leadmain;
	}

	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		AnalyticsEvents.trackEvent(activity, "event_lead_more_lead");
		activity.loadingDialog.dismiss();
		activity.loadEntityTypes();
	}
}
