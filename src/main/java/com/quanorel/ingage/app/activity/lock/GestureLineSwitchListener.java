/*
 * Stores the slide switch's state as the hiden_gesture_line flag in GestureSetActivity's per-user
 * preferences. It writes true on switch-on and false on switch-off.
 */
package com.quanorel.ingage.app.activity.lock;

import com.quanorel.ingage.app.widget.SlideSwitch;

class GestureLineSwitchListener implements SlideSwitch.OnSwitchListener {

	final GestureSetActivity activity;

	GestureLineSwitchListener(GestureSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchOn() {
		activity.prefs.edit().putBoolean("hiden_gesture_line", true).commit();
	}

	@Override
	public void onSwitchOff() {
		activity.prefs.edit().putBoolean("hiden_gesture_line", false).commit();
	}

}
