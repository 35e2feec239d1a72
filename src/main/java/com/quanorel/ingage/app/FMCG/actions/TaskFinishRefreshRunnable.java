/*
 * Runs on the UI thread after a task finish: it refreshes the list through the adapter's callback,
 * then tries to resync alarms.
 */
package com.quanorel.ingage.app.FMCG.actions;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class TaskFinishRefreshRunnable implements Runnable {
	final TaskFinishDelayRunnable parent;

	TaskFinishRefreshRunnable(TaskFinishDelayRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.callback.holder.adapter.callback.refresh();
		AlarmHelper.trySyncAlarms(parent.callback.holder.adapter.context);
	}
}
