/*
 * Reacts to a choice in the order list's filter panel. The value -1 opens the returned-orders list
 * for the current order type, with request code 77, and hides the panel. Any other value becomes
 * the active filter, clears and reloads the list, and updates the filter label.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class OrderFilterSelectListener implements IosFilterLayout.OnItemSelectListener {
	final OrderList orderList;
	final TextView filterText;

	OrderFilterSelectListener(OrderList orderList, TextView textView) {
		this.orderList = orderList;
		this.filterText = textView;
	}

	@Override
	public void onItemSelected(long l) {
		if (l == -1) {
			Intent intent = new Intent(orderList, OrderReturnedList.class);
			intent.putExtra("id", orderList.orderTypeId);
			orderList.startActivityForResult(intent, 77);
			orderList.filterLayout.setVisibility(View.GONE);
		} else {
			orderList.filterId = l;
			orderList.entries.get(0).adapter.getItems().clear();
			orderList.loadList(4, -1L, true);
			// The label takes the name of the filter whose id matches. If several match, the last
			// one wins; if none match, the label keeps its old text.
			for (int i = 0; i < orderList.smartView.filters.size(); i++) {
				if (orderList.filterId == orderList.smartView.filters.get(i).id)
					filterText.setText(orderList.smartView.filters.get(i).name);
			}

		}
	}
}
