/*
 * Handles one page of the returned orders list for OrderReturnedList. On scode "0" it fills the
 * status filters and orders, ends the pull-to-refresh, and sets the adapter state from whether the
 * page was empty. Any other scode, and any request error, ends in onErrorHandled. That method sets
 * an error state and moves the page counter back by one.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrdersLoadCallback extends ResultHandler {
    final OrderReturnedList activity;

    OrdersLoadCallback(OrderReturnedList activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonOrders jsonOrders = (JsonOrders) result;
        if (jsonOrders.scode.equals("0")) {
            // The status filters and orders are replaced only when page is 1. Later pages are
            // appended here.
            if (activity.page == 1) {
                activity.selectItems.clear();
                activity.selectItems.addAll(jsonOrders.ro_status);
                activity.orders.clear();
                activity.orders.addAll(jsonOrders.jsonOrders);
            } else {
                activity.orders.addAll(jsonOrders.jsonOrders);
            }
            // The refresh indicator is stopped for first and later pages alike.
            activity.listView.onRefreshComplete();
            // State 3 marks an empty page and 2 a non-empty one. ListScrollListener loads more
            // only while the state is 0.
            if (jsonOrders.jsonOrders.isEmpty()) {
                activity.adapter.setState(3);
            } else {
                activity.adapter.setState(2);
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            // Any other scode is shown by its string and handled as a failed load.
            LabelUtils.makeLabelToast(activity, StringResources.getStringByName(getContext(), jsonOrders.scode), Toast.LENGTH_SHORT).show();
            onErrorHandled();
        }
    }

    @Override
    protected void onErrorHandled() {
        // State 4 marks the failed load.
        activity.adapter.setState(4);
        activity.listView.onRefreshComplete();
        // Steps page back by one; for example, a failure with page 3 leaves it at 2.
        activity.page--;
    }
}
