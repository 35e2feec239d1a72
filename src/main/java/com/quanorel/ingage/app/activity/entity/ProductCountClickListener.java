package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Count cell: opens the products of the shown entity.
 */
class ProductCountClickListener implements View.OnClickListener {
	final EntityShow show;

	ProductCountClickListener(EntityShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		show.openProductListWithCount();
	}
}
