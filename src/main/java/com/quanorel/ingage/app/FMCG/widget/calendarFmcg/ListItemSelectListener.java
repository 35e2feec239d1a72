package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.view.View;

class ListItemSelectListener implements CalendarFMCGViewFlow.OnChildSelectedListener{

	final CalendarFMCGListView listView;
	
	ListItemSelectListener(CalendarFMCGListView listView){
		this.listView = listView;
	}
	
	@Override
	public void onChildSelected(View view, int position) {
		// Acts only while the day flow is visible. It moves the week flow to the same day in
		// SELECT_MULTIPLE mode, then notifies the outer listeners.
		if (listView.dayFlow.getVisibility() == View.VISIBLE){
			CalendarFMCGView day = (CalendarFMCGView)listView.dayFlow.getSelectedView();
			listView.weekFlow.setDate(day.getDay().year, day.getDay().month, day.getDay().day,
					CalendarFMCGView.SELECT_MULTIPLE);
			if (listView.dateSelectedListener != null){
				listView.dateSelectedListener.onDateSelected(day.getDay().year, day.getDay().month, day.getDay().day);
			}
			if (listView.childSelectedListener != null){
				listView.childSelectedListener.onChildSelected(view, position);
			}
		}
	}

}
