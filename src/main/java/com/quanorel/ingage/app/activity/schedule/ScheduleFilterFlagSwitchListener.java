/*
 * Mirrors a SlideSwitch's state into ScheduleFilter.showGoodNews: on sets it true, off sets it
 * false, with no other effect.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.widget.SlideSwitch;

class ScheduleFilterFlagSwitchListener implements SlideSwitch.OnSwitchListener {
	final ScheduleFilter filter;

	ScheduleFilterFlagSwitchListener(ScheduleFilter filter) {
		super();
		this.filter = filter;
	}

	@Override
	public void onSwitchOn() {
		this.filter.showGoodNews = true;
	}

	@Override
	public void onSwitchOff() {
		this.filter.showGoodNews = false;
	}
}
