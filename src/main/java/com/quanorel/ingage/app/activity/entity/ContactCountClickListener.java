package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Count cell: opens the contacts of the shown entity.
 */
class ContactCountClickListener implements View.OnClickListener {
	final EntityShow show;

	ContactCountClickListener(EntityShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		show.openContactList();
	}
}
