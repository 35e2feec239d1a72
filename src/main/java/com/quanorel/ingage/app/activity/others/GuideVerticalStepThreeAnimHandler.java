/*
 * Starts the animation given at construction on the guide's step three view when a message with
 * what 3 arrives; any other message is ignored.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalStepThreeAnimHandler extends Handler {
	
	final GuideVertical vertical; 
	final Animation animation;
	GuideVerticalStepThreeAnimHandler(GuideVertical vertical,Animation fadeIn) {
		this.vertical = vertical;
		animation = fadeIn ;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {

			vertical.stepThreeView.startAnimation(animation);
		}
	}
}
