/*
 * One 50 ms recording tick. While recordPressed is false and no more than 60000 ms have elapsed,
 * it posts a UI update, advances recordStartTime by 50 and reschedules itself through the
 * recording handler.
 */
package com.quanorel.ingage.app.activity.quickSign;

class RecordTickRunnable implements Runnable {
	RecordTickRunnable(QuickSignRecord mainActivity) {
		this.record = mainActivity;
	}

	final QuickSignRecord record;

	@Override
	public void run() {
		if (!record.recordPressed && record.recordStartTime <= 60000) {
			record.runOnUiThread(new RecordTickUiRunnable(this));
			record.recordStartTime += 50;
			record.recordingHandler.postDelayed(record.recordingRunnable, 50);
		}
	}
}
