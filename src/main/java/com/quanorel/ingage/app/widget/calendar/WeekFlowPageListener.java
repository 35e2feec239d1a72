package com.quanorel.ingage.app.widget.calendar;

import android.view.View;

/**
 * Acts only while weekFlow is visible, so syncing from the hidden flow does not echo back. Pushes
 * the date to monthFlow in month mode.
 */
class WeekFlowPageListener implements CalendarViewFlow.ViewFlowChangeListener {

	final CalendarListView owner;

	WeekFlowPageListener(CalendarListView aThis) {
		owner = aThis;
	}

	@Override
	public void onItemClick(final View clickedView, final int position) {
		if (owner.weekFlow.getVisibility() == View.VISIBLE) {
			CalendarView currentView = (CalendarView) owner.weekFlow.getSelectedView();
			owner.monthFlow.setDate(currentView.getSelectedDate().year, currentView.getSelectedDate().month,
					currentView.getSelectedDate().day, CalendarView.MODE_EXPANDED);
			if (owner.scrollListener != null) {
				owner.scrollListener.onDateChanged(currentView.getSelectedDate().year, currentView.getSelectedDate().month,
						currentView.getSelectedDate().day);
			}
			if (owner.flowTouchListener != null)
				owner.flowTouchListener.onItemClick(clickedView, position);
		}
	}

}
