/*
 * Runs after a delay following a list load, and hands a ListSelectionRunnable to the list
 * activity's UI thread, which selects the stored position.
 */
package com.quanorel.ingage.app.activity.opportunity;

class ScrollToPositionTask implements Runnable {
	final OpportunityLoadCallback loadCallback;
	final int position;

	ScrollToPositionTask(OpportunityLoadCallback loadCallback, int position) {
		this.loadCallback = loadCallback;
		this.position = position;
	}

	@Override
	public void run() {
		loadCallback.opportunityList.runOnUiThread(new ListSelectionRunnable(
				this));
	}
}
