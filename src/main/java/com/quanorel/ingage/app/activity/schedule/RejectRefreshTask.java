/*
 * Delayed refresh after a successful reject: it reloads the schedule list, and for a rejected
 * schedule it first reloads the unchecked list as well.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.JsonElement.JsonSchedule;

class RejectRefreshTask implements Runnable {
    final RejectResultCallback owner;

    RejectRefreshTask(RejectResultCallback rejectResultCallback) {
        this.owner = rejectResultCallback;
    }

    @Override
    public void run() {
        // owner.owner is the submit listener; its element tells a schedule from a task, and tasks
        // skip the unchecked list.
        if ((this.owner.owner.element instanceof JsonSchedule)) {
            this.owner.owner.owner.adapter.schedule.loadUncheckedList();
        }
        this.owner.owner.owner.adapter.schedule.loadSchedules(true);
    }
}
