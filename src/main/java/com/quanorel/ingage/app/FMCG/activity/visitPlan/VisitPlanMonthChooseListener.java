/*
 * Any change in the month chooser only makes VisitPlanCreate rebuild its selection text.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.app.widget.calendar.VisitMonthChoose;

class VisitPlanMonthChooseListener implements VisitMonthChoose.MonthChooseListener {

	final VisitPlanCreate owner;

	VisitPlanMonthChooseListener(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void onSelectionChanged() {
		owner.updateSelectionText();
	}
}
