/*
 * Handles a tap that starts an approval for the lead shown in LeadMain. It records the analytics
 * event, dismisses the activity's loadingDialog, then opens ApprovalCreate with the activity's
 * objectTitle as chosen_object and approval set to true.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;

class ApproveMoreClick implements android.view.View.OnClickListener
{
	final LeadMain activity;

	ApproveMoreClick(LeadMain leadmain)
	{
		super();
		activity = leadmain;
	}

	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		AnalyticsEvents.trackEvent(activity, "event_lead_more_approve");
		activity.loadingDialog.dismiss();
		final Intent intent = new Intent(activity, ApprovalCreate.class);
		intent.putExtra("chosen_object", activity.objectTitle);
		intent.putExtra("approval", true);
		activity.startActivity(intent);
	}
}
