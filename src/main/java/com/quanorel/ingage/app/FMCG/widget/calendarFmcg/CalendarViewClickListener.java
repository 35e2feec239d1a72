package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CalendarViewClickListener implements View.OnClickListener {

	final CalendarFMCGView calendarView;
	
	CalendarViewClickListener(CalendarFMCGView view){
		calendarView = view;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// SELECT_MULTIPLE switches to the month view. Any other mode switches to the week view.
		if (calendarView.selectMode == CalendarFMCGView.SELECT_MULTIPLE){
			calendarView.showMonthView();
		}else{
			calendarView.showWeekView();
		}
	}

}
