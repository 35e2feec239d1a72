/*
 * Opens the lead's business-card image full screen from leadMain.detail.businessCardUrl. detail
 * must already be loaded when the card is tapped.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.LargePicture;

class BusinessCardClickListener implements View.OnClickListener {
	final LeadMain leadMain;

	BusinessCardClickListener(LeadMain leadMain) {
		this.leadMain = leadMain;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		LargePicture.open(leadMain, leadMain.detail.businessCardUrl, false);
	}
}
