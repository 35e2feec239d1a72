/*
 * When run, selects the flow's pendingIndex as it stands at run time.
 */
package com.quanorel.ingage.app.widget.calendar;

class CalendarFlowSelectTask implements Runnable {
	
	final CalendarViewFlow flow;
	
	CalendarFlowSelectTask(CalendarViewFlow aThis){
		flow = aThis;
	}

	@Override
	public void run() {
		flow.selectIndex(flow.pendingIndex);
	}
}
