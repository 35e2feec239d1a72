/*
 * Opens the step editor to change the lead's follow-up status. It passes the status item as
 * "steps" and the loaded detail as "detail".
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ModifyStep;
import com.quanorel.ingage.app.util.LabelUtils;

class ModifyStatusClickListener implements View.OnClickListener {
	final LeadMain leadMain;

	final JsonItem item;

	ModifyStatusClickListener(LeadMain leadMain, JsonItem item) {
		this.leadMain = leadMain;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(leadMain, "event_lead_main_status");

		Intent i = new Intent(leadMain, ModifyStep.class);
		i.putExtra("steps", item);
		// detail must be loaded first, or a null extra reaches the editor.
		i.putExtra("detail", leadMain.detail);
		i.putExtra("title", LabelUtils.getLabelFromApp(R.string.modify_status));
		// Request code 38 identifies this result when it returns to leadMain.
		leadMain.startActivityForResult(i, 38);
	}
}
