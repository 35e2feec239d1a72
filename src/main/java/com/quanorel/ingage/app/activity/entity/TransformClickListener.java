package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Menu entry that turns a lead into an account: the account business types are loaded first, and the chosen one starts the transformation.
 */
class TransformClickListener implements View.OnClickListener {
	final EntityShow show;

	TransformClickListener(EntityShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		show.loadBusinessTypes();
	}
}
