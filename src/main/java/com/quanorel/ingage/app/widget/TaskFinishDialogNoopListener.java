/*
 * Click listener that logs the click with NBSEventTrace and leaves the dialog unchanged.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskFinishDialogNoopListener implements View.OnClickListener {
	final TaskFinishDialog dialog;

	TaskFinishDialogNoopListener(TaskFinishDialog _this) {
		dialog = _this;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// 消费点击事件, 不做任何处理
	}
}
