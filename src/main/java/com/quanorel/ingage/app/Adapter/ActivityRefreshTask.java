/*
 * Runs on the UI thread after the delayed post from DelayedRefreshTask, refreshing the adapter's
 * host and then re-syncing alarms.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class ActivityRefreshTask implements Runnable {

    final DelayedRefreshTask task;

    ActivityRefreshTask(DelayedRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.outer.callback.refresh();
        AlarmHelper.trySyncAlarms(this.task.callback.outer.context);
    }
}
