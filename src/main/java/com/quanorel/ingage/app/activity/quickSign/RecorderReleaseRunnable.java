/*
 * Runnable that calls releaseRecorder on its QuickSignRecord when run, so the release can be
 * posted to a handler.
 */
package com.quanorel.ingage.app.activity.quickSign;

class RecorderReleaseRunnable implements Runnable {
	final QuickSignRecord record;

	RecorderReleaseRunnable(QuickSignRecord record) {
		this.record = record;
	}

	@Override
	public void run() {
		record.releaseRecorder();
	}
}
