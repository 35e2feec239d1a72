/*
 * Starts the animation given at construction on the guide's step four view when a message with
 * what 4 arrives; any other message is ignored.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalStepFourAnimHandler extends Handler {

	final GuideVertical vertical; 
	final Animation animation;
	GuideVerticalStepFourAnimHandler(GuideVertical vertical,Animation fadeIn) {
		this.vertical = vertical;
		animation = fadeIn ;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 4) {

			vertical.stepFourView.startAnimation(animation);
		}
	}
}
