/*
 * Handler that jumps the step view, without animation, so the selected step is centred. It retries
 * every 30 ms until the view has a width and a selected step.
 */
package com.quanorel.ingage.app.widget;

import android.os.Handler;
import android.os.Message;

class OppStepViewHandler extends Handler {
	final OppStepView view;

	OppStepViewHandler(OppStepView _this) {
		super();
		this.view = _this;
	}

	@Override
	public void handleMessage(Message msg) {
		if (view.getWidth() > 0 && view.selectedParams != null) {
			view.centerX = view.getWidth() / 2;
			int offsset = view.centerX - view.selectedParams.width / 2;
			view.scrollTo(view.selectedParams.leftMargin - offsset, 0);
		} else {
			// 尚未完成布局, 稍后重试
			view.handler.sendMessageDelayed(view.handler.obtainMessage(0), 30);
		}
	}
}
