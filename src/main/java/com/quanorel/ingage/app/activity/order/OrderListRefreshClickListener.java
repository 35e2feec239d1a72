/*
 * Click handler that hides the order list's filter panel and then calls loadEntityTypes on the
 * list screen.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderListRefreshClickListener implements android.view.View.OnClickListener {
	final OrderList orderList;

	OrderListRefreshClickListener(OrderList orderlist) {
		orderList = orderlist;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		(orderList).hideFilterPanel();
		(orderList).loadEntityTypes();
	}
}
