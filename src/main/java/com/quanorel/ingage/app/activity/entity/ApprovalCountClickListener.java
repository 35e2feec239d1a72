package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Count cell: opens the approvals of the shown entity.
 */
class ApprovalCountClickListener implements View.OnClickListener {
	final EntityShow show;

	ApprovalCountClickListener(EntityShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		show.openApprovalList();
	}
}
