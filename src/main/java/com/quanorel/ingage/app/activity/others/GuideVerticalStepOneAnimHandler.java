/*
 * Starts the animation given at construction on the guide's step one view when a message with what
 * 1 arrives; any other message is ignored.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalStepOneAnimHandler extends Handler {

	final GuideVertical vertical;
	final Animation animation;
	GuideVerticalStepOneAnimHandler(GuideVertical vertical,Animation fadeIn) {
		this.vertical = vertical;
		animation = fadeIn;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {

			vertical.stepOneView.startAnimation(animation);
		}
	}
}
