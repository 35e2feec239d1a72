/*
 * Back button handler for VisitPlanCreate: it reports the click to NBSEventTrace, then finishes
 * the owner without calling setResult.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VisitPlanBackClickListener implements View.OnClickListener {

	final VisitPlanCreate owner;

	VisitPlanBackClickListener(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		owner.finish();
	}
}
