/*
 * Closes OpportunityListInObject on click, after reporting the click to NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InObjectCloseClickListener implements View.OnClickListener {
	final OpportunityListInObject activity;

	InObjectCloseClickListener(OpportunityListInObject activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
