package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Count cell: opens the orders of the shown entity.
 */
class OrderCountClickListener implements View.OnClickListener {
	final EntityShow show;

	OrderCountClickListener(EntityShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		show.openOrderList();
	}
}
