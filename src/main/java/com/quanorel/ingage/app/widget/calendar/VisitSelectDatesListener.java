/*
 * Handles a date picked in a month view by redrawing every pager child so selection marks refresh,
 * then notifying the owner's listener.
 */
package com.quanorel.ingage.app.widget.calendar;

class VisitSelectDatesListener implements VisitSelectMonthView.OnDateSelectedListener {

	final VisitSelectDates dates;

	VisitSelectDatesListener(VisitSelectDates aThis) {
		dates = aThis;
	}

	@Override
	public void onDateSelected(CalendarDate date) {
		// Without a pager, nothing happens, not even the listener call.
		if (dates.viewPager != null) {
			for (int i = 0; i < dates.viewPager.getChildCount(); i++) {
				dates.viewPager.getChildAt(i).invalidate();
			}
			if (dates.dateListener != null) {
				dates.dateListener.onDateSelected(date);
			}
		}
	}
}
