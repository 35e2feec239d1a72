package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.app.Activity;

import java.util.Calendar;

/**
 * Works out off the UI thread which of the 42 grid days have a plan in the view's schedules, then
 * runs again on the UI thread to put the event dots on those cells.
 */
class SchedulesLoader implements Runnable {
	final CalendarFMCGView calendarView;
	boolean[] flags;

	SchedulesLoader(CalendarFMCGView view) {
		calendarView = view;
	}

	@Override
	public void run() {
		if (flags == null) {
			boolean[] found = new boolean[42];
			for (int i = 0; i < 42; i++) {
				CalendarDay cellDay = calendarView.getDateAt(i);
				Calendar cell = Calendar.getInstance();
				// CalendarDay.day is zero-based, hence + 1.
				cell.set(cellDay.year, cellDay.month - 1, cellDay.day + 1);
				found[i] = calendarView.schedules.hasPlan(cell.getTimeInMillis());
			}
			flags = found;
			((Activity) calendarView.getContext()).runOnUiThread(this);
			return;
		}
		calendarView.eventFlags = flags;
		for (int i = 7; i < calendarView.cells.size(); i++) {
			calendarView.setHasEvent(calendarView.cells.get(i), flags[i - 7]);
		}
		calendarView.invalidate();
	}
}
