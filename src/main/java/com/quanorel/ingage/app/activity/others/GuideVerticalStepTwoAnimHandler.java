/*
 * Starts the animation given at construction on the guide's step two view when a message with what
 * 2 arrives; any other message is ignored.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalStepTwoAnimHandler extends Handler {

	final GuideVertical vertical; 
	final Animation animation;
	GuideVerticalStepTwoAnimHandler(GuideVertical vertical,Animation fadeIn) {
		this.vertical = vertical;
		animation = fadeIn;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {

			vertical.stepTwoView.startAnimation(animation);
		}
	}
}
