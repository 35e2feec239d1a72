package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalAnimWhat3Handler extends Handler {
	
	final GuideVertical vertical; 
	final Animation animation;
	GuideVerticalAnimWhat3Handler(GuideVertical vthis,Animation hiddenAnimation) {
		vertical = vthis;
		animation = hiddenAnimation ;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs the animation on stepThreeView for what 3 only. Other messages are ignored.
		if (msg.what == 3) {

			vertical.stepThreeView.startAnimation(animation);
		}
	}
}
