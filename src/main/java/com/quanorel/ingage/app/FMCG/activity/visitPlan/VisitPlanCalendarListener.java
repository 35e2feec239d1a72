/*
 * When the calendar selection changes, stores the chosen Calendar as owner.today, then loads visit
 * counts for that date.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.app.widget.calendar.VisitSelectDates;

import java.util.Calendar;

class VisitPlanCalendarListener implements VisitSelectDates.CalendarSelectListener {

	final VisitPlanCreate owner;

	VisitPlanCalendarListener(VisitPlanCreate owner) {
		this.owner = owner;
	}

	@Override
	public void onCalendarSelected(Calendar date) {
		owner.today = date;
		owner.loadVisitCount(date);
	}
}
