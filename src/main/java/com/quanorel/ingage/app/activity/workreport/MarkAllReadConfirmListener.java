/*
 * Confirm button of the mark-all-read dialog. It reaches the report list through its parent
 * listener and calls requestReviewAll.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 全部已读监听类
 */
class MarkAllReadConfirmListener implements View.OnClickListener {

	final MarkAllReadClickListener parent;

	MarkAllReadConfirmListener(MarkAllReadClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		parent.list.requestReviewAll();
	}
}
