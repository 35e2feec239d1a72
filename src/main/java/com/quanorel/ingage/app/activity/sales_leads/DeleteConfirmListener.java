package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 删除对话框中健的监听器
 * 
 *
 */
class DeleteConfirmListener implements View.OnClickListener {

	final DeleteMenuClickListener deleteMenuListener;

	DeleteConfirmListener(DeleteMenuClickListener deleteMenuListener) {
		this.deleteMenuListener = deleteMenuListener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Calls releaseLead with the id from objectTitle. The other two arguments are null.
		deleteMenuListener.leadMain.releaseLead(deleteMenuListener.leadMain.objectTitle.id, null, null);
	}
}
