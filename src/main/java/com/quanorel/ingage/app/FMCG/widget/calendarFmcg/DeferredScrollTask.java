/*
 * Scrolls the view flow to its pendingPage, which is read when the task runs rather than when it
 * is built.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

class DeferredScrollTask implements Runnable {

	final CalendarFMCGViewFlow viewFlow;
	
	DeferredScrollTask(CalendarFMCGViewFlow viewFlow){
		this.viewFlow = viewFlow;
	}
	
	@Override
	public void run() {
		viewFlow.scrollToPage(viewFlow.pendingPage);
	}

}
