/*
 * Acts only while flowFirst is visible: takes the date selected in its current CalendarFMCGView,
 * moves flowSecond to that date in MODE_EXPANDED, and passes the date to scrollListener and the
 * view and position to flowListener, each only if set.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.view.View;

class ListItemSelectListener implements CalendarFMCGViewFlow.OnChildSelectedListener{

	final CalendarFMCGListView listView;
	
	ListItemSelectListener(CalendarFMCGListView listView){
		this.listView = listView;
	}
	
	@Override
	public void onChildSelected(View view, int position) {
		if (listView.flowFirst.getVisibility() == View.VISIBLE){
			// The selected view must be a CalendarFMCGView, or this cast throws.
			CalendarFMCGView day = (CalendarFMCGView)listView.flowFirst.getSelectedView();
			listView.flowSecond.setDate(day.getSelectedDate().year, day.getSelectedDate().month, day.getSelectedDate().day,
					CalendarFMCGView.MODE_EXPANDED);
			if (listView.scrollListener != null){
				listView.scrollListener.onDateSelected(day.getSelectedDate().year, day.getSelectedDate().month, day.getSelectedDate().day);
			}
			if (listView.flowListener != null){
				listView.flowListener.onChildSelected(view, position);
			}
		}
	}

}
