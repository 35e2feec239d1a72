package com.quanorel.ingage.app.widget.calendar;

import android.view.View;

/**
 * Only the visible flow drives the other. The week view follows date changes from the month flow.
 */
class MonthFlowDateListener implements CalendarViewFlow.DateChangeListener {
	final CalendarListView owner;

	MonthFlowDateListener(CalendarListView aThis) {
		owner = aThis;
	}

	@Override
	public void onDateChanged(final int dYear, final int dMonth, final int dDay) {
		if (owner.monthFlow.getVisibility() == View.VISIBLE) {
			owner.weekFlow.setDate(dYear, dMonth, dDay, CalendarView.MODE_WEEK);
			if (owner.scrollListener != null) {
				owner.scrollListener.onDateChanged(dYear, dMonth, dDay);
			}
		}
	}
}
