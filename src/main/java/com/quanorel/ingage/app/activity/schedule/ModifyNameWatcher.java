package com.quanorel.ingage.app.activity.schedule;

/**
 * In modify mode, confirm stays enabled only while the schedule name holds text: the same check
 * as CreateNameWatcher.
 */
class ModifyNameWatcher extends CreateNameWatcher {

    ModifyNameWatcher(ScheduleCreate scheduleCreate) {
        super(scheduleCreate);
    }
}
