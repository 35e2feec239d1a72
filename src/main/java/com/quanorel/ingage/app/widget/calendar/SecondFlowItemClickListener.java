package com.quanorel.ingage.app.widget.calendar;

import android.view.View;

/**
 * Mirror of the first flow listener. Acts only while secondFlow is visible and pushes the date to
 * firstFlow in week mode before notifying the owner's listeners.
 */
class SecondFlowItemClickListener implements CalendarViewFlow.ViewFlowChangeListener {
	
	final CalendarListView owner;

	SecondFlowItemClickListener(CalendarListView aThis) {
		owner = aThis;
	}

	@Override
	public void onItemClick(final View clickedView, final int position) {
		if (owner.secondFlow.getVisibility() == View.VISIBLE) {
			CalendarView currentView = (CalendarView) owner.secondFlow.getSelectedView();
			owner.firstFlow.setDate(currentView.getDate().year, currentView.getDate().month,
					currentView.getDate().day, CalendarView.MODE_WEEK);
			if (owner.dateListener != null) {
				owner.dateListener.onDateChanged(currentView.getDate().year, currentView.getDate().month,
						currentView.getDate().day);
			}
			if (owner.itemListener != null) {
				owner.itemListener.onItemClick(clickedView, position);
			}
		}
	}
}
