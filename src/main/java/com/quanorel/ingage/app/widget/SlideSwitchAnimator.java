/*
 * Slides the switch knob to the checked or unchecked end step by step, fading alpha with the knob.
 * It then fixes the end state and posts a message for the listener.
 */
package com.quanorel.ingage.app.widget;

import android.os.Handler;

class SlideSwitchAnimator implements Runnable {
	final SlideSwitch slideSwitch;
	final boolean checked;
	final Handler handler;

	SlideSwitchAnimator(SlideSwitch _this, boolean checked,
			Handler handler) {
		this.slideSwitch = _this;
		this.checked = checked;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (this.checked) {
			// Each step moves 3 px and sleeps 3 ms, blocking the running thread. Alpha is knobX
			// divided by maxX, scaled to 255, so knobX 45 of 90 gives 127.
			while (slideSwitch.knobX <= slideSwitch.maxX) {
				slideSwitch.alpha = (int) (slideSwitch.knobX * 255.0f / slideSwitch.maxX);
				slideSwitch.refresh();
				slideSwitch.knobX += 3;
				try {
					Thread.sleep(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			slideSwitch.alpha = 255;
			slideSwitch.knobX = slideSwitch.maxX;
			slideSwitch.checked = true;
			if (slideSwitch.listener != null) {
				// Message 1 marks on and 0 marks off.
				handler.sendEmptyMessage(1);
			}
			slideSwitch.lastKnobX = slideSwitch.maxX;
		} else {
			while (slideSwitch.knobX >= slideSwitch.minX) {
				slideSwitch.alpha = (int) (slideSwitch.knobX * 255.0f / slideSwitch.maxX);
				slideSwitch.refresh();
				slideSwitch.knobX -= 3;
				try {
					Thread.sleep(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			slideSwitch.alpha = 0;
			slideSwitch.knobX = slideSwitch.minX;
			slideSwitch.checked = false;
			if (slideSwitch.listener != null) {
				handler.sendEmptyMessage(0);
			}
			slideSwitch.lastKnobX = slideSwitch.minX;
		}
	}
}
