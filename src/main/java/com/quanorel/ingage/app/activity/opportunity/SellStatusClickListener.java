/*
 * Opens the editor for an opportunity's sales stage or for another record's status, after
 * recording an analytics event. An opportunity detail, together with a
 * JsonMenuPermission.process() result of 1, opens SaleProcess with request code 79. Every other
 * case opens ModifyStep with request code 38, passing the step item, the detail and a title that
 * depends on the detail type.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ModifyStep;
import com.quanorel.ingage.app.util.LabelUtils;

class SellStatusClickListener implements View.OnClickListener {
	final OpportunityMain main;

	/**
	 * The step list that is handed to ModifyStep as "steps".
	 */
	final JsonItem item;

	SellStatusClickListener(OpportunityMain main, JsonItem item) {
		this.main = main;
		this.item = item;

	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_opportunity_main_sell_status");
		boolean mobile = false;
		// Only a result of exactly 1 enables the SaleProcess path; any other value leads to
		// ModifyStep.
		int result = JsonMenuPermission.process();
		if (result == 1) {
			mobile = true;
		}
		if (main.detail instanceof JsonOpportunityDetail && mobile) {
			final Intent intent = new Intent(main, SaleProcess.class);
			intent.putExtra("detail", main.detail);
			intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.modify_step));
			main.startActivityForResult(intent, 79);
		} else {
			final Intent intent = new Intent(main, ModifyStep.class);
			intent.putExtra("steps", item);
			intent.putExtra("detail", main.detail);
			// An opportunity gets the modify-step title, and any other detail type gets the
			// modify-status title.
			intent.putExtra("title", main.detail instanceof JsonOpportunityDetail ? LabelUtils.getLabelFromApp(R.string.modify_step)
					: LabelUtils.getLabelFromApp(R.string.modify_status));
			intent.putExtra("title", main.detail instanceof JsonOpportunityDetail ? LabelUtils.getTemplateString(main, R.string.modify_step)
					: LabelUtils.getTemplateString(main, R.string.modify_status));
			main.startActivityForResult(intent, 38);
		}
	}
}
