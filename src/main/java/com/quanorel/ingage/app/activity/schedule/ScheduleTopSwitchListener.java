/*
 * Switch handler that keeps the activity's isPrivate flag in step with the switch, true when on
 * and false when off; nothing else on the screen changes.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.widget.SlideSwitch;

class ScheduleTopSwitchListener implements SlideSwitch.OnSwitchListener {
    final ScheduleCreate activity;

    ScheduleTopSwitchListener(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void onSwitchOff() {
        this.activity.isPrivate = false;
    }

    @Override
    public void onSwitchOn() {
        this.activity.isPrivate = true;
    }
}
