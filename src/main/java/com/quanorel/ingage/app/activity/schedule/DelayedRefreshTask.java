/*
 * Runnable that reloads schedules by reaching the Schedule activity through the delete callback's
 * listener and calling loadSchedules(true).
 */
package com.quanorel.ingage.app.activity.schedule;

class DelayedRefreshTask implements Runnable {
    final DeleteTaskCallback callback;

    DelayedRefreshTask(DeleteTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.parent.schedule.loadSchedules(true);
    }
}
