package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalAnimWhat1Handler extends Handler {

	final GuideVertical vertical;
	final Animation animation;
	GuideVerticalAnimWhat1Handler(GuideVertical vthis,Animation hiddenAnimation) {
		vertical = vthis;
		animation = hiddenAnimation;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs the animation on stepOneView for what 1 only. Other messages are ignored.
		if (msg.what == 1) {

			vertical.stepOneView.startAnimation(animation);
		}
	}
}
