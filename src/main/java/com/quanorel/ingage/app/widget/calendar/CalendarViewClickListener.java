/*
 * Records the click with the NBS event tracer, then toggles the calendar view between expanded and
 * collapsed.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CalendarViewClickListener implements View.OnClickListener {
	final CalendarView calendarView;

	CalendarViewClickListener(CalendarView aThis) {
		calendarView = aThis;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Any mode other than MODE_EXPANDED leads to expand.
		if (calendarView.displayMode == CalendarView.MODE_EXPANDED) {
			calendarView.collapse();
		} else {
			calendarView.expand();
		}

	}
}
