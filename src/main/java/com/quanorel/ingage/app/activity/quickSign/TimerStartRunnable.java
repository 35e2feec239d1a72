/*
 * Runs on the UI thread once recording has started. It cancels any previous timer and timer task,
 * then schedules a new SecondTickTask on a daemon Timer, first after one second and then every
 * second. It also sets the prompt from the lose_end string.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Timer;

class TimerStartRunnable implements Runnable {
	TimerStartRunnable(RecordInitRunnable recordInitRunnable) {
		this.parentTask = recordInitRunnable;
	}

	final RecordInitRunnable parentTask;

	@Override
	public void run() {
		DebugLog.logError("record Voice3", "record Voice3");
		
		// Cancelling first keeps two timers from raising recordSeconds together when recording
		// restarts.
		if (parentTask.record.recordTimer != null)
			parentTask.record.recordTimer.cancel();
		if (parentTask.record.recordTimerTask != null)
			parentTask.record.recordTimerTask.cancel();
		
		// The true argument makes the timer thread a daemon, so it does not keep the process
		// alive.
		parentTask.record.recordTimer = new Timer(true);
		parentTask.record.recordTimerTask = new SecondTickTask(this);
		parentTask.record.recordTimer.schedule(parentTask.record.recordTimerTask, 1000, 1000);
		parentTask.record.promptText.setText(LabelUtils.getTemplateString(parentTask.record,R.string.lose_end));
		
		DebugLog.logError("record Voice4", "record Voice4");
	}
}
