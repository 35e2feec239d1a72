package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalAnimWhat4Handler extends Handler {

	final GuideVertical vertical; 
	final Animation animation;
	GuideVerticalAnimWhat4Handler(GuideVertical vthis,Animation hiddenAnimation) {
		vertical = vthis;
		animation = hiddenAnimation ;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs the animation on stepFourView for what 4 only. Other messages are ignored.
		if (msg.what == 4) {

			vertical.stepFourView.startAnimation(animation);
		}
	}
}
