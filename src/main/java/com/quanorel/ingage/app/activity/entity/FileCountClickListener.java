package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Count cell: opens the documents of the shown entity.
 */
class FileCountClickListener implements View.OnClickListener {
	final EntityShow show;

	FileCountClickListener(EntityShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		show.openResourceList();
	}
}
