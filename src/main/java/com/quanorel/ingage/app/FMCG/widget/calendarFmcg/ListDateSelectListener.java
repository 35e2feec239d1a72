/*
 * While flowFirst is visible, a picked date moves flowSecond to the same day in MODE_EXPANDED and
 * is then passed to scrollListener if one is set; otherwise nothing happens.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.view.View;

class ListDateSelectListener implements CalendarFMCGViewFlow.OnDateSelectedListener {

	final CalendarFMCGListView listView;
	
	ListDateSelectListener(CalendarFMCGListView listView){
		this.listView = listView;
	}
	
	@Override
	public void onDateSelected(int year, int month, int day) {
		if (listView.flowFirst.getVisibility() == View.VISIBLE){
			listView.flowSecond.setDate(year, month, day, CalendarFMCGView.MODE_EXPANDED);
			if (listView.scrollListener != null){
				listView.scrollListener.onDateSelected(year, month, day);
			}
		}
	}

}
