/*
 * Closes OrderChangeStatus on tap without setting a result here. No status change is reported back
 * unless one was set earlier.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderStatusCloseClickListener implements View.OnClickListener {
	final OrderChangeStatus activity;

	OrderStatusCloseClickListener(OrderChangeStatus orderChangeStatus) {
		activity = orderChangeStatus;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
