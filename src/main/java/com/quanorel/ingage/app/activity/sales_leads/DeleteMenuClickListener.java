/*
 * Handles Delete in the lead's more menu by asking for confirmation first. The deletion itself
 * runs only from DeleteConfirmListener, which calls releaseLead with the lead's id.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteMenuClickListener implements View.OnClickListener {
	final LeadMain leadMain;

	DeleteMenuClickListener(LeadMain leadMain) {
		this.leadMain = leadMain;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(leadMain, "event_lead_more_delete");

		// The menu sheet is hidden first so the confirmation dialog does not appear on top of it.
		leadMain.bottomDialog.hide();
		// Both button listeners hold this instance so they can reach leadMain later.
		UiHelper.showTwoButtonCallbackDialog(leadMain,
				LabelUtils.getTemplateString(leadMain, R.string.dialog_hint),
				LabelUtils.getTemplateString(leadMain, R.string.whether_delete_the_Lead),
				LabelUtils.getTemplateString(leadMain, R.string.delete),
				LabelUtils.getTemplateString(leadMain, R.string.cancel),
				new DeleteCancelListener(this), new DeleteConfirmListener(this));
	}
}
