package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Count cell: opens the tasks of the shown entity.
 */
class TaskCountClickListener implements View.OnClickListener {
	final EntityShow show;

	TaskCountClickListener(EntityShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		show.openTaskList();
	}
}
