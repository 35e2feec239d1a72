/*
 * Prepares and starts voice recording by releasing any previous recorder, then starting a new one
 * while holding the activity's lock. If the start fails it stops there. Otherwise, unless the
 * recording is already flagged too short, it starts the per-second timer on the UI thread.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.core.util.DebugLog;

class RecordInitRunnable implements Runnable {
	
	RecordInitRunnable(QuickSignRecord mainActivity) {
		this.record = mainActivity;
	}

	final QuickSignRecord record;

	@Override
	public void run() {
		DebugLog.logError("record Voice1", "record Voice1");
		
		DebugLog.logError("clear before init record1", "clear before init record1");
		record.releaseRecorder();
		DebugLog.logError("clear before init record2", "clear before init record2");
		
		// Locking on the activity serializes startRecorder with any other code that synchronizes
		// on the same object.
		synchronized (record) {
			if (!record.startRecorder()) {
				return;
			}
		}
		if (!record.recordTooShort) {
			record.runOnUiThread(new TimerStartRunnable(this));
		}
	}
}
