/*
 * Outside click handler that makes the dialog INVISIBLE only when cancelOnOutsideTouch is set;
 * otherwise the click is logged and ignored.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskFinishDialogHideListener implements View.OnClickListener {
	final TaskFinishDialog dialog;

	TaskFinishDialogHideListener(TaskFinishDialog _this) {
		dialog = _this;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (dialog.cancelOnOutsideTouch) { // 点击屏幕, 取消对话框
			dialog.setVisibility(View.INVISIBLE);
		}
	}
}
