/*
 * Runs on the UI thread after MonthSelectionTask has filled planFlags, copying each flag onto its
 * day cell and invalidating the month view so the plan marks redraw.
 */
package com.quanorel.ingage.app.widget.calendar;

class SelectedDaysApplier implements Runnable {
	final MonthSelectionTask task;

	SelectedDaysApplier(final MonthSelectionTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {

		// Cells from index 7 on map onto the 42 day flags
		for (int i = 7; i < this.task.monthView.dayCells.size(); i++) {
			VisitSelectMonthView.DayCell dayCell = this.task.monthView.dayCells
					.get(i);
			this.task.monthView.setHasPlan(dayCell, this.task.monthView.planFlags[i - 7]);
		}

		this.task.monthView.invalidate();
	}
}
