package com.quanorel.ingage.app.widget.calendar;

import android.view.View;

/**
 * Mirror of WeekFlowPageListener. Acts only while monthFlow is visible and pushes the date to
 * weekFlow in week mode before notifying the owner's listeners.
 */
class MonthFlowPageListener implements CalendarViewFlow.ViewFlowChangeListener {
	
	final CalendarListView owner;

	MonthFlowPageListener(CalendarListView aThis) {
		owner = aThis;
	}

	@Override
	public void onItemClick(final View clickedView, final int position) {
		if (owner.monthFlow.getVisibility() == View.VISIBLE) {
			CalendarView currentView = (CalendarView) owner.monthFlow.getSelectedView();
			owner.weekFlow.setDate(currentView.getSelectedDate().year, currentView.getSelectedDate().month,
					currentView.getSelectedDate().day, CalendarView.MODE_WEEK);
			if (owner.scrollListener != null) {
				owner.scrollListener.onDateChanged(currentView.getSelectedDate().year, currentView.getSelectedDate().month,
						currentView.getSelectedDate().day);
			}
			if (owner.flowTouchListener != null) {
				owner.flowTouchListener.onItemClick(clickedView, position);
			}
		}
	}
}
