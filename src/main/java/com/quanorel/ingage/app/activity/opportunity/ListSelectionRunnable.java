/*
 * Moves the opportunity list's selection to the position held by the scroll task;
 * ScrollToPositionTask runs it on the UI thread.
 */
package com.quanorel.ingage.app.activity.opportunity;

class ListSelectionRunnable implements Runnable {
	final ScrollToPositionTask scrollTask;

	ListSelectionRunnable(ScrollToPositionTask scrollTask) {
		this.scrollTask = scrollTask;
	}

	@Override
	public void run() {
		// 定位
		scrollTask.loadCallback.opportunityList.listView
				.setSelection(scrollTask.position);
	}
}
