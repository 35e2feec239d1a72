/*
 * Cancel handler of the delete confirmation. It only reports the click to the tracing hook and
 * leaves the lead untouched.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 删除对话框的取消键的监听器
 * 
 *
 */
class DeleteCancelListener implements View.OnClickListener {

	final DeleteMenuClickListener deleteMenuListener;

	DeleteCancelListener(DeleteMenuClickListener deleteMenuListener) {
		this.deleteMenuListener = deleteMenuListener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
