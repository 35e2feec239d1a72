/*
 * Handles the unfollow item in the opportunity screen's menu. It logs an analytics event, hides
 * the bottom dialog, then asks main to toggle following of its current detail.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class CareClickListener implements View.OnClickListener {
	final OpportunityMain main;

	CareClickListener(OpportunityMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_opportunity_care");
		main.bottomDialog.hide();
		main.followOpportunity(main.detail);
	}
}
