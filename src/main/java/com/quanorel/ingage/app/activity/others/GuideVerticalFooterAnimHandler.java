/*
 * Starts the animation given at construction on the guide's footer view when a message with what
 * 15 arrives; any other message is ignored.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalFooterAnimHandler extends Handler {
	final GuideVertical vertical;
	final  Animation animation;
	GuideVerticalFooterAnimHandler(GuideVertical vertical,Animation fadeIn) {
		this.vertical = vertical;
		animation = fadeIn;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 15) {
		
			vertical.footerView.startAnimation(animation);
		}
	}
}
