/*
 * On a background thread, asks the schedules whether each of the 42 grid dates has a plan, then
 * posts CalendarPlanApplier to the UI thread to show the dots.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.app.Activity;

import java.util.Calendar;

class CalendarPlanLoader implements Runnable{
	
	final CalendarView calendarView;
	
	CalendarPlanLoader(CalendarView aThis){
		calendarView = aThis;
	}

	@Override
	public void run() {
		calendarView.hasDayFlags = new boolean[42];
		for( int i = 0; i < 42; i++ ){
			CalendarDate date = calendarView.getDateAt(i);
			Calendar calendar = Calendar.getInstance();
			// CalendarDate.day is zero-based, hence + 1; the time of day stays at now.
			calendar.set(date.year, date.month - 1, date.day + 1);
			calendarView.hasDayFlags[i] = calendarView.schedules.hasPlan(calendar.getTimeInMillis());
		}
		((Activity) calendarView.getContext()).runOnUiThread(new CalendarPlanApplier(this));
	}
}
