/*
 * On a worker thread, asks the schedules whether each grid date has a plan, then posts
 * VisitMonthPlanApplier to the UI thread.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.app.Activity;

import java.util.Calendar;

class VisitMonthPlanLoader implements Runnable {

	final VisitSelectMonthView view;

	VisitMonthPlanLoader(VisitSelectMonthView aThis) {
		view = aThis;
	}

	@Override
	public void run() {
		view.planFlags = new boolean[42];//标记那些天有计划，共42个
		for (int i = 0; i < 42; i++) {
			// The month view's year and month must already be set by buildMonth; the day is
			// zero-based, hence + 1 below.
			CalendarDate date = view.getDateAt(i);
			Calendar calendar = Calendar.getInstance();
			calendar.set(date.year, date.month - 1, date.day + 1);
			view.planFlags[i] = view.schedules.hasPlan(calendar.getTimeInMillis());
		}
		((Activity) view.getContext()).runOnUiThread(new VisitMonthPlanApplier(this));
	}
}
