/*
 * Any move to the previous or next week only makes VisitPlanCreate rebuild its selection text.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.app.widget.calendar.VisitWeekChoose;

class VisitPlanWeekChooseListener implements VisitWeekChoose.OnWeekChangedListener {

	final VisitPlanCreate owner;

	VisitPlanWeekChooseListener(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void onWeekChanged(boolean selectNext, int itemIndex) {
		owner.updateSelectionText();
	}

}
