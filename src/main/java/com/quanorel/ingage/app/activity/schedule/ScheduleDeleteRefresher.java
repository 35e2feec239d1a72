/*
 * Delayed refresh after a delete: it reloads the schedule list, reloads the unchecked list when
 * the deleted item is a schedule, and syncs alarms again.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.alarm.AlarmHelper;

class ScheduleDeleteRefresher implements Runnable {
    final ScheduleDeleteCallback owner;

    ScheduleDeleteRefresher(ScheduleDeleteCallback scheduleDeleteCallback) {
        this.owner = scheduleDeleteCallback;
    }

    @Override
    public void run() {
        this.owner.itemHandler.adapter.schedule.loadSchedules(true);
        if ((this.owner.element instanceof JsonSchedule)) {
            this.owner.itemHandler.adapter.schedule.loadUncheckedList();
        }
        // This sync follows the reload and comes in addition to the one done in
        // ScheduleDeleteCallback when the reply arrives.
        AlarmHelper.trySyncAlarms(owner.itemHandler.adapter.schedule);
    }
}
