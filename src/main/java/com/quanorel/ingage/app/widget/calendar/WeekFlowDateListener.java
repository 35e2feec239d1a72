package com.quanorel.ingage.app.widget.calendar;

import android.view.View;

/**
 * Only the visible flow drives the other. The month view follows date changes from the week flow.
 */
class WeekFlowDateListener implements CalendarViewFlow.DateChangeListener {

	final CalendarListView owner;

	WeekFlowDateListener(CalendarListView aThis) {
		owner = aThis;
	}

	@Override
	public void onDateChanged(final int dYear, final int dMonth, final int dDay) {
		if (owner.weekFlow.getVisibility() == View.VISIBLE) {
			owner.monthFlow.setDate(dYear, dMonth, dDay, CalendarView.MODE_EXPANDED);
			if (owner.scrollListener != null) {
				owner.scrollListener.onDateChanged(dYear, dMonth, dDay);
			}
		}
	}
}
