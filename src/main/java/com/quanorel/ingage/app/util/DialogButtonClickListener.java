/*
 * Reports each click on a dialog button to NBSEventTrace, then passes the fixed leftButton flag to
 * OnDialogButtonListener. With a null listener the click is only traced.
 */
package com.quanorel.ingage.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 把对话框按钮的点击转成OnDialogButtonListener回调，leftButton表示是否为左边（确认）按钮
 */
class DialogButtonClickListener implements View.OnClickListener {
	final UiHelper.OnDialogButtonListener listener;
	/**
	 * Fixed at construction, so each button needs its own instance.
	 */
	final boolean leftButton;

	DialogButtonClickListener(UiHelper.OnDialogButtonListener listener, boolean leftButton) {
		this.listener = listener;
		this.leftButton = leftButton;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (listener != null) {
			listener.onDialogButtonClick(leftButton);
		}
	}
}
