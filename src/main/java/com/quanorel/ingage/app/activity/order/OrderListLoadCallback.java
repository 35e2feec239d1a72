package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 加载更多的回调
 */
class OrderListLoadCallback extends ResultHandler {
	final OrderListForObject owner;

	OrderListLoadCallback(OrderListForObject owner, Context context) {
		super(context);
		this.owner= owner;
	}

	@Override
	protected void onSuccess(JsonElement json) {
		JsonOrders orders = (JsonOrders) json;
		// Any scode other than "0" is shown by its string and handled as a failed load.
		if (orders.scode.equals("0")) {
			// Only page 1 replaces the orders and status items.
			if (owner.page == 1) {
				owner.selectItems.clear();
				owner.selectItems.addAll(orders.po_status);
				owner.orders.clear();
				owner.orders.addAll(orders.jsonOrders);
			} else {
				owner.orders.addAll(orders.jsonOrders);
			}
			owner.listView.onRefreshComplete();

			// An empty page sets state 3, a full page state 0, which lets scrolling load the
			// next page, and a shorter page state 2.
			if (orders.jsonOrders.isEmpty())
				owner.adapter.setState(3);
			else
				owner.adapter.setState(orders.jsonOrders.size() < OrderListForObject.pageSize ? 2 : 0);

			owner.adapter.notifyDataSetChanged();
		} else {
			LabelUtils.makeLabelToast(owner, StringResources.getStringByName(getContext(), orders.scode), Toast.LENGTH_SHORT).show();
			onErrorHandled();
		}
	}

	@Override
	protected void onErrorHandled() {
		owner.adapter.setState(4);
		owner.listView.onRefreshComplete();
		// Rolls the page counter back so the same page is requested again.
		owner.page--;
	}

}
