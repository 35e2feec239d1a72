/*
 * Any day tap in VisitSelectDates makes VisitPlanCreate rebuild its selection text. The tapped
 * CalendarDate itself is not read here.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.app.widget.calendar.CalendarDate;
import com.quanorel.ingage.app.widget.calendar.VisitSelectDates;

class VisitPlanDateSelectListener implements VisitSelectDates.DaySelectListener {

	final VisitPlanCreate owner;

	VisitPlanDateSelectListener(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSelected(CalendarDate date) {
		owner.updateSelectionText();
	}

}
