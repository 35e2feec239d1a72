/*
 * Runs on the UI thread to refresh the owner's callback, then resyncs alarms using the owner's
 * context.
 */
package com.quanorel.ingage.app.FMCG.actions;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class ActionResultRefreshRunnable
        implements Runnable {
    final ActionResultDelayRunnable outer;

    ActionResultRefreshRunnable(ActionResultDelayRunnable delayRunnable) {
        this.outer = delayRunnable;
    }

    public void run() {
        // Reached only after the delay runnable found this callback non-null.
        this.outer.outer.owner.callback.refresh();
        AlarmHelper.trySyncAlarms(this.outer.outer.owner.context);
    }
}
