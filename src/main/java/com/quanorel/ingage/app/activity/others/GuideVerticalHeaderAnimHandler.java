/*
 * Starts the animation given at construction on the guide's header view when a message with what
 * 11 arrives; any other message is ignored.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

class GuideVerticalHeaderAnimHandler extends Handler {
	final GuideVertical vertical;
	final  Animation animation;
	GuideVerticalHeaderAnimHandler(GuideVertical vertical,Animation fadeIn) {
		this.vertical = vertical;
		animation = fadeIn;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 11) {

			vertical.headerView.startAnimation(animation);
		}
	}
}
