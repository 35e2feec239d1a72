/*
 * Drives filter.showTasks and the switch inside R.id.show_completed_tasks. Turning on enables that
 * switch. Turning off clears both showTasks and showCompletedTasks, then unchecks and disables the
 * switch.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.SlideSwitch;

class ScheduleFilterCompletedSwitchListener implements SlideSwitch.OnSwitchListener {
    
    final ScheduleFilter filter;
    
    ScheduleFilterCompletedSwitchListener(ScheduleFilter filter) {
        super();
        this.filter = filter;
    }
    
    @Override
    public void onSwitchOn() {
        filter.showTasks = true;
        ((SlideSwitch) filter.findViewById(R.id.show_completed_tasks).findViewById(R.id.slideSwitch)).setSwitchEnabled(true);
    }
    
    @Override
    public void onSwitchOff() {
        // showTasks is cleared first. A listener such as ScheduleFilterSwitchListener changes
        // nothing once showTasks is false, so it cannot undo this reset when setCheckedAndNotify
        // fires.
        filter.showTasks = false;
        filter.showCompletedTasks = false;
        ((SlideSwitch) filter.findViewById(R.id.show_completed_tasks).findViewById(R.id.slideSwitch)).setCheckedAndNotify(filter.showCompletedTasks);
        ((SlideSwitch) filter.findViewById(R.id.show_completed_tasks).findViewById(R.id.slideSwitch)).setSwitchEnabled(false);
    }
}
