/*
 * Click handler that records the click with NBSEventTrace and then hands all further work to
 * OpportunityMain.handleActionClick.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpportunityMainClickListener implements View.OnClickListener {
	final OpportunityMain main;

	OpportunityMainClickListener(OpportunityMain opportunityMain) {
		this.main = opportunityMain;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.handleActionClick();
	}
}
