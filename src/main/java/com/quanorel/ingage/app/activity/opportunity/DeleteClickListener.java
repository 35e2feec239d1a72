/*
 * Handles the delete menu item by logging an analytics event and then showing a two-button
 * confirmation dialog. Cancel goes to DeleteCancelClickListener and confirm goes to
 * DeleteConfirmClickListener, which deletes the opportunity through main.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteClickListener implements View.OnClickListener
{
	final OpportunityMain main;

	DeleteClickListener(OpportunityMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_opportunity_more_delete");
		// Only opportunity details get the dialog; for any other detail type the click does
		// nothing beyond the analytics event.
		if (main.detail instanceof JsonOpportunityDetail) {
			UiHelper.showTwoButtonCallbackDialog(main,
					LabelUtils.getTemplateString(main, R.string.dialog_hint),
					LabelUtils.getTemplateString(main, R.string.whether_delete_the_opportunity),
					LabelUtils.getTemplateString(main, R.string.delete),
					LabelUtils.getTemplateString(main, R.string.cancel),
					new DeleteCancelClickListener(this), new DeleteConfirmClickListener(this));
		}
	}
}
