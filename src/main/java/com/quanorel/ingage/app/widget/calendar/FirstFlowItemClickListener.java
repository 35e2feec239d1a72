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
		if (owner.firstFlow.getVisibility() == View.VISIBLE) {
			CalendarView currentView = (CalendarView) owner.firstFlow.getSelectedView();
			owner.secondFlow.setDate(currentView.getDate().year, currentView.getDate().month,
					currentView.getDate().day, CalendarView.MODE_MONTH);
			if (owner.dateListener != null) {
				owner.dateListener.onDateChanged(currentView.getDate().year, currentView.getDate().month,
						currentView.getDate().day);
			}
			if (owner.itemListener != null)
				owner.itemListener.onItemClick(clickedView, position);
		}
	}

}
