/*
 * Runs on the UI thread after a delete to make the adapter's callback refresh its data and to
 * resync alarms with the adapter's context.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class RefreshAlarmTask implements Runnable {
    final DelayedDeleteRefreshTask refreshTask;

    RefreshAlarmTask(DelayedDeleteRefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        refreshTask.deleteCallback.holder.outer.callback.refresh();
        AlarmHelper.trySyncAlarms(refreshTask.deleteCallback.holder.outer.context);
    }
}
