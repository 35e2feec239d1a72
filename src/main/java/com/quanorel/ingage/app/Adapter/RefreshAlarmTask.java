package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class RefreshAlarmTask implements Runnable {
    final DelayedRefreshTask2 refreshTask;

    RefreshAlarmTask(DelayedRefreshTask2 refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        // Reloads the list through the callback, then resyncs alarms against the updated data.
        refreshTask.deleteCallback.holder.outer.callback.refresh();
        AlarmHelper.trySyncAlarms(refreshTask.deleteCallback.holder.outer.context);
    }
}
