package com.quanorel.ingage.app.FMCG.actions;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class HideLoadingRunnable
        implements Runnable {
    final ActivityPostRunnable outer;

    HideLoadingRunnable(ActivityPostRunnable loginMethodData) {
        this.outer = loginMethodData;
    }

    /**
     * Refreshes the fragment's data first, then syncs alarms with the owner's context.
     */
    public void run() {
        this.outer.outer.owner.callback.refresh();
        AlarmHelper.trySyncAlarms(this.outer.outer.owner.context);
    }
}
