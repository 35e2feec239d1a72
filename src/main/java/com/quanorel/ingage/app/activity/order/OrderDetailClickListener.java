/*
 * Click handler that records the click for tracing and then opens the modify page of the order
 * shown on the detail screen.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderDetailClickListener implements android.view.View.OnClickListener {
	final OrderDetail orderDetail;

	OrderDetailClickListener(OrderDetail orderdetail) {
		orderDetail = orderdetail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		orderDetail.openModifyPage();
	}
}
