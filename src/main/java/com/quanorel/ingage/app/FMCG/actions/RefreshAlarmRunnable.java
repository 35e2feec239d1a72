/*
 * Reloads the home list through the adapter's callback, then resyncs device alarms. It reaches the
 * adapter through the owner chain of the RefreshTaskRunnable it was built with.
 */
package com.quanorel.ingage.app.FMCG.actions;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class RefreshAlarmRunnable implements Runnable {
    final RefreshTaskRunnable owner;

    RefreshAlarmRunnable(RefreshTaskRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.adapter.callback.refresh();
        AlarmHelper.trySyncAlarms(owner.owner.owner.adapter.context);
    }
}
