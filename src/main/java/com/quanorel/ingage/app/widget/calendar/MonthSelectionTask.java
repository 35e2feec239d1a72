/*
 * Marks which of a month view's 42 grid cells fall on a selected date and stores the result in the
 * view's planFlags. It then hands off to SelectedDaysApplier on the UI thread, so the view's
 * context must be an Activity.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.app.Activity;

import java.util.ArrayList;

class MonthSelectionTask implements Runnable {
	final VisitSelectMonthView monthView;
	final ArrayList selectedDays;

	MonthSelectionTask(final VisitSelectMonthView visitSelectMonthView, final ArrayList arrayList) {
		super();
		this.monthView = visitSelectMonthView;
		this.selectedDays = arrayList;
	}

	@Override
	public void run() {
		this.monthView.planFlags = new boolean[42];
		for (int i = 0; i < 42; i++) {
			CalendarDate cellDate = this.monthView.getDateAt(i);
			ArrayList selItem = this.selectedDays;
			int j = 0;
			while (j < selItem.size()) {
				CalendarDate selDay = (CalendarDate) selItem.get(j);
				// Dates match field by field on year, month and day; the first match flags the
				// cell and ends the inner scan.
				if (cellDate.year != selDay.year || cellDate.month != selDay.month || cellDate.day != selDay.day) {
					j++;
				} else {
					this.monthView.planFlags[i] = true;
					break;
				}
			}
		}
		((Activity) this.monthView.getContext()).runOnUiThread(new SelectedDaysApplier(this));
	}
}
