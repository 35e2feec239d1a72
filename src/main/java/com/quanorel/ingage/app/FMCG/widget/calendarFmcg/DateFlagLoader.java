package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Marks the grid cells whose date is in the given list, off the UI thread; PlanFlagApplier then
 * draws the marks.
 */
class DateFlagLoader extends PlanFlagLoader {
	final ArrayList<CalendarDay> dates;

	DateFlagLoader(VisitFMCGSelectMonthView view, ArrayList<CalendarDay> dates) {
		super(view);
		this.dates = dates;
	}

	@Override
	public void run() {
		calendarView.markedDays = new boolean[42];
		for (int i = 0; i < 42; i++) {
			CalendarDay cellDay = calendarView.getCellDate(i);
			for (CalendarDay date : dates) {
				if (date.year == cellDay.year && date.month == cellDay.month && date.day == cellDay.day) {
					calendarView.markedDays[i] = true;
					break;
				}
			}
		}
		((Activity) calendarView.getContext()).runOnUiThread(new PlanFlagApplier(this));
	}
}
