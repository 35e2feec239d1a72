/*
 * Copies a switch's state into ScheduleFilter.showCompletedTasks, but only while showTasks is
 * true; otherwise the flag keeps its current value.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.widget.SlideSwitch;

class ScheduleFilterSwitchListener implements SlideSwitch.OnSwitchListener {
	final ScheduleFilter filter;

	ScheduleFilterSwitchListener(ScheduleFilter filter) {
		super();
		this.filter = filter;
	}

	@Override
	public void onSwitchOn() {
		if (this.filter.showTasks) {
			this.filter.showCompletedTasks = true;
		}
	}

	@Override
	public void onSwitchOff() {
		if (this.filter.showTasks) {
			this.filter.showCompletedTasks = false;
		}
	}
}
