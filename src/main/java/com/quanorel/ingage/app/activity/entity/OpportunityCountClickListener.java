package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Count cell: opens the opportunities of the shown entity.
 */
class OpportunityCountClickListener implements View.OnClickListener {
	final EntityShow show;

	OpportunityCountClickListener(EntityShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		show.openOpportunityList();
	}
}
