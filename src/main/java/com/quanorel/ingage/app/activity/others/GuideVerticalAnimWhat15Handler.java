package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalAnimWhat15Handler extends Handler {
	final GuideVertical vertical;
	final  Animation animation;
	GuideVerticalAnimWhat15Handler(GuideVertical vthis,Animation hiddenAnimation) {
		vertical = vthis;
		animation = hiddenAnimation;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs the animation on footerView for what 15 only. Other messages are ignored.
		if (msg.what == 15) {
		
			vertical.footerView.startAnimation(animation);
		}
	}
}
