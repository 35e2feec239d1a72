/*
 * Runs on the UI thread once PlanFlagLoader has filled markedDays: copies flag i - 7 onto each day
 * cell i from index 7 on, then invalidates so the dots repaint.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

class PlanFlagApplier implements Runnable{

	final PlanFlagLoader loader;
	
	PlanFlagApplier(PlanFlagLoader loader){
		this.loader = loader;
	}
	
	@Override
	public void run() {
		for (int i = 7; i < loader.calendarView.dayCells.size(); i++){
			VisitFMCGSelectMonthView.DayCell cell = loader.calendarView.dayCells.get(i);
			loader.calendarView.setMarked(cell, loader.calendarView.markedDays[i - 7]);
		}
		loader.calendarView.invalidate();
	}
}
