/*
 * On the UI thread, copies the loader's plan flags onto the month view's day cells, then redraws.
 */
package com.quanorel.ingage.app.widget.calendar;

class VisitMonthPlanApplier implements Runnable {

	final VisitMonthPlanLoader task;

	VisitMonthPlanApplier(VisitMonthPlanLoader aThis) {
		task = aThis;
	}

	@Override
	public void run() {
		// Cells 0–6 are weekday titles, so cell i takes flag i - 7.
		for (int i = 7; i < task.view.dayCells.size(); i++) {
			
			VisitSelectMonthView.DayCell cell = task.view.dayCells.get(i);
			task.view.setHasPlan(cell, task.view.planFlags[i - 7]);
		}
		task.view.invalidate();
	}
}
