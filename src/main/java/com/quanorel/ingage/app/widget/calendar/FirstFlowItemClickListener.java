package com.quanorel.ingage.app.widget.calendar;

import android.view.View;

/**
 * Acts only while firstFlow is visible, so syncing from the hidden flow does not echo back. Pushes
 * the date to secondFlow in month mode.
 */
class FirstFlowItemClickListener implements CalendarViewFlow.ViewFlowChangeListener {

	final CalendarListView owner;

	FirstFlowItemClickListener(CalendarListView aThis) {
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
