/*
 * One-shot global-layout callback that unregisters the flow's layoutListener, then applies
 * selectedPosition once the flow has been laid out.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.view.ViewTreeObserver;

class CalendarFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CalendarViewFlow flow;
	
	CalendarFlowLayoutListener(CalendarViewFlow aThis) {
		flow = aThis;
	}

	@Override
	public void onGlobalLayout() {
		flow.getViewTreeObserver().removeGlobalOnLayoutListener(flow.layoutListener);
		flow.setSelection(flow.selectedPosition);
	}
}
