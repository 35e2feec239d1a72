/*
 * Handler that turns message what 1 into onSwitchOn, and any other value into onSwitchOff, on the
 * switch's listener.
 */
package com.quanorel.ingage.app.widget;

import android.os.Handler;
import android.os.Message;

class SlideSwitchHandler extends Handler {
	final SlideSwitch slideSwitch;

	SlideSwitchHandler(SlideSwitch _this) {
		super();
		this.slideSwitch = _this;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			slideSwitch.listener.onSwitchOn();
		} else {
			slideSwitch.listener.onSwitchOff();
		}
	}
}
