/*
 * Handler that makes the guide screen's clickable view respond to taps again when it receives a
 * message with what code 7; it ignores all other messages.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Handler;
import android.os.Message;

class GuideHandler extends Handler
{
	final GuideVertical guide;
	GuideHandler(GuideVertical guide) {
		super();
		this.guide = guide;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 7)
		{
			guide.clickableView.setClickable(true);
		}
	}
}
