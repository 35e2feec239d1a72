/*
 * Slide switch listener that writes the switch position as a boolean under notification in the
 * given preferences. It commits on each on or off event, so the value is stored before the call
 * returns.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.SharedPreferences;

import com.quanorel.ingage.app.widget.SlideSwitch;

class NotificationSwitchListener implements SlideSwitch.OnSwitchListener {
	final SharedPreferences preferences;
	final Setting setting;

	NotificationSwitchListener(Setting setting, SharedPreferences preferences) {
		this.setting = setting;
		this.preferences = preferences;
	}

	@Override
	public void onSwitchOff() {
		this.preferences.edit().putBoolean("notification", false).commit();
	}

	@Override
	public void onSwitchOn() {
		this.preferences.edit().putBoolean("notification", true).commit();
	}
}
