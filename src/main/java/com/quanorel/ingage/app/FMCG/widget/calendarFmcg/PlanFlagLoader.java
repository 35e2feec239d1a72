/*
 * Runs on a worker thread: for each of the 42 grid cells, converts its date (1-based month,
 * zero-based day) to a Calendar and stores whether schedules.hasPlan reports a plan, then posts
 * PlanFlagApplier to the UI thread through the Activity context.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.app.Activity;

import java.util.Calendar;

class PlanFlagLoader implements Runnable{

	final VisitFMCGSelectMonthView calendarView;
	
	PlanFlagLoader(VisitFMCGSelectMonthView view){
		calendarView = view;
	}
	
	@Override
	public void run() {
		calendarView.markedDays = new boolean[42];
		for (int i = 0; i < 42; i++){
			CalendarDay cellDay = calendarView.getCellDate(i);
			Calendar cell = Calendar.getInstance();
			cell.set(cellDay.year, cellDay.month - 1, cellDay.day + 1);
			calendarView.markedDays[i] = calendarView.schedules.hasPlan(cell.getTimeInMillis());
		}
		((Activity)calendarView.getContext()).runOnUiThread(new PlanFlagApplier(this));
	}
}
