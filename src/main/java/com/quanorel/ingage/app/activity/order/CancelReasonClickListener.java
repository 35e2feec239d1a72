/*
 * Starts the cancel-reason picker for the current order. The form item whose property is
 * order.cancelReason is passed, together with the order title and a status flag, to
 * ChooseCancelReason. Nothing happens if the detail is not loaded yet or no such item exists.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

/**
 * Handle cancel reason picking
 */
class CancelReasonClickListener implements View.OnClickListener{
    final OrderMain main;
    CancelReasonClickListener(OrderMain main){
        this.main=main;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (null == main.detail) {
            return;
        }
        JsonItem reasonItem = null;
        // Find cancel reason picking
        for (JsonItem item : main.detail.getItems()) {
            // The loop does not stop at a match, so if several items carry this property the last
            // one wins.
            if (item.getEntryPropertyName().equals("order.cancelReason")) {
                reasonItem = item;
            }
        }
        if (null == reasonItem) {
            return;
        }
        Intent reasonIntent = new Intent(main, ChooseCancelReason.class);
        reasonIntent.putExtra("order", main.objectTitle);
        // Send picking list
        reasonIntent.putExtra("list", reasonItem);
        reasonIntent.putExtra("status", OrderList.specialFlagThree);
        // The chosen reason comes back to OrderMain under request code 41.
        main.startActivityForResult(reasonIntent,
                41);
    }
}
