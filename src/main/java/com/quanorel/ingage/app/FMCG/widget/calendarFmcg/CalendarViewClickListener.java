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
		// The week strip (MODE_EXPANDED) switches to the month grid, and the month grid to the week strip.
		if (calendarView.mode == CalendarFMCGView.MODE_EXPANDED){
			calendarView.collapse();
		}else{
			calendarView.expand();
		}
	}

}
