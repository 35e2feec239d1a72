/*
 * Handles the close-lead menu tap on LeadMain. It records the analytics event, dismisses
 * loadingDialog, and shows a two-button confirmation. The title, message, confirm label and cancel
 * label are all built from LabelUtils templates, and closeLeadListener receives the outcome.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class CloseConfirmClick implements android.view.View.OnClickListener
{
	final LeadMain activity;

	CloseConfirmClick(LeadMain leadmain)
	{
		super();
		activity = leadmain;
	}

	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		AnalyticsEvents.trackEvent(activity, "event_lead_more_close");
		activity.loadingDialog.dismiss();
		// Both buttons go to activity.closeLeadListener. This click itself sends nothing to the
		// server.
		UiHelper.showTwoButtonDialog(activity,
				LabelUtils.getTemplateString(activity, R.string.dialog_hint),
				LabelUtils.getTemplateString(activity, R.string.are_you_sure_to_close_the_lead),
				LabelUtils.getTemplateString(activity, R.string.confirm ),
				LabelUtils.getTemplateString(activity, R.string.cancel ),
				activity.closeLeadListener);
	}
}
