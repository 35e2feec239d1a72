package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.view.View;

class FlowItemSelectListener implements CalendarFMCGViewFlow.OnChildSelectedListener{

	final CalendarFMCGListView listView;
	
	FlowItemSelectListener(CalendarFMCGListView listView){
		this.listView = listView;
	}

	@Override
	public void onChildSelected(View child, int position) {
		// Mirror of ListItemSelectListener: while the week flow is visible, it moves the day flow
		// in SELECT_SINGLE mode.
		if (listView.weekFlow.getVisibility() == View.VISIBLE){
			CalendarFMCGView week = (CalendarFMCGView)listView.weekFlow.getSelectedView();
			listView.dayFlow.setDate(week.getDay().year, week.getDay().month, week.getDay().day,
					CalendarFMCGView.SELECT_SINGLE);
			if (listView.dateSelectedListener != null){
				listView.dateSelectedListener.onDateSelected(week.getDay().year, week.getDay().month, week.getDay().day);
			}
			if (listView.childSelectedListener != null){
				listView.childSelectedListener.onChildSelected(child, position);
			}
		}
	}
}
