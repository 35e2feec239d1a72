/*
 * While flowSecond is visible, a picked date moves flowFirst to the same day in MODE_COLLAPSED and
 * is then passed to scrollListener if one is set; otherwise nothing happens.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.view.View;

class FlowDateSelectListener implements CalendarFMCGViewFlow.OnDateSelectedListener{

	final CalendarFMCGListView listView;
	
	FlowDateSelectListener(CalendarFMCGListView listView){
		this.listView = listView;
	}

	@Override
	public void onDateSelected(int year, int month, int day) {
		if (listView.flowSecond.getVisibility() == View.VISIBLE){
			listView.flowFirst.setDate(year, month, day, CalendarFMCGView.MODE_COLLAPSED);
			if (listView.scrollListener != null){
				listView.scrollListener.onDateSelected(year, month, day);
			}
		}
	}
}
