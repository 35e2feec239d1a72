/*
 * Acts only while flowSecond is visible: takes the date selected in its current CalendarFMCGView,
 * moves flowFirst to that date in MODE_COLLAPSED, and passes the date to scrollListener and the
 * child and position to flowListener, each only if set.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.view.View;

class FlowItemSelectListener implements CalendarFMCGViewFlow.OnChildSelectedListener{

	final CalendarFMCGListView listView;
	
	FlowItemSelectListener(CalendarFMCGListView listView){
		this.listView = listView;
	}

	@Override
	public void onChildSelected(View child, int position) {
		if (listView.flowSecond.getVisibility() == View.VISIBLE){
			// The selected view must be a CalendarFMCGView, or this cast throws.
			CalendarFMCGView week = (CalendarFMCGView)listView.flowSecond.getSelectedView();
			listView.flowFirst.setDate(week.getSelectedDate().year, week.getSelectedDate().month, week.getSelectedDate().day,
					CalendarFMCGView.MODE_COLLAPSED);
			if (listView.scrollListener != null){
				listView.scrollListener.onDateSelected(week.getSelectedDate().year, week.getSelectedDate().month, week.getSelectedDate().day);
			}
			if (listView.flowListener != null){
				listView.flowListener.onChildSelected(child, position);
			}
		}
	}
}
