/*
 * On the UI thread, copies the loader's per-day plan flags onto the calendar view's day cells,
 * then redraws.
 */
package com.quanorel.ingage.app.widget.calendar;

class CalendarPlanApplier implements Runnable{
	
	final CalendarPlanLoader loader;
	
	CalendarPlanApplier(CalendarPlanLoader l){
		this.loader = l;
	}

	@Override
	public void run() {
		// Cells 0–6 are titles, so cell i takes flag i - 7.
		for( int i = 7; i < loader.calendarView.cells.size(); i++ ){
			CalendarView.CalendarCell cell = loader.calendarView.cells.get(i);
			loader.calendarView.setDotVisible(cell, loader.calendarView.hasDayFlags[i - 7]);
		}
		loader.calendarView.invalidate();
	}
}
