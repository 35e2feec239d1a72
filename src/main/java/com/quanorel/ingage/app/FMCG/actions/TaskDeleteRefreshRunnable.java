/*
 * Runs on the UI thread after a task delete: it refreshes the list through the adapter's callback,
 * then tries to resync alarms for the adapter's context.
 */
package com.quanorel.ingage.app.FMCG.actions;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class TaskDeleteRefreshRunnable implements Runnable{
	final TaskDeleteDelayRunnable delayRunnable;
	
	TaskDeleteRefreshRunnable(TaskDeleteDelayRunnable delayRunnable){
		this.delayRunnable = delayRunnable;
	}
	
	@Override
	public void run() {
		delayRunnable.callback.clickListener.owner.adapter.callback.refresh();
		AlarmHelper.trySyncAlarms(delayRunnable.callback.clickListener.owner.adapter.context);
	}
}
