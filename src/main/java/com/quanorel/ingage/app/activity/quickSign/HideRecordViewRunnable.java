/*
 * May run off the UI thread, because it only posts HideRecordViewUiRunnable to the activity's UI
 * thread, where the view change happens.
 */
package com.quanorel.ingage.app.activity.quickSign;

class HideRecordViewRunnable implements Runnable {
	HideRecordViewRunnable(QuickSignRecord mainActivity) {
		this.record=mainActivity;
	}

	final QuickSignRecord record;

	@Override
	public void run() {
		record.runOnUiThread(new HideRecordViewUiRunnable(this));
	}
}
