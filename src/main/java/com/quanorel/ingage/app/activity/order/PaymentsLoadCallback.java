/*
 * Handles the payment list reply for OrderReturnedMoney. It stores the reply and replaces
 * paymentItems. It then hides the loading view, enables the confirm button, and shows either the
 * list or the empty view. Finally it sums the amounts. After the first load, it updates the
 * activity's payments total and progress bars whenever the sum differs.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonPayment;
import com.quanorel.ingage.app.JsonElement.JsonPayments;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.math.BigDecimal;

class PaymentsLoadCallback extends ResultHandler {
    final OrderReturnedMoney activity;

    PaymentsLoadCallback(OrderReturnedMoney activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        activity.paymentList = (JsonPayments) result;

        // Cleared, then refilled, so paymentItems mirrors the latest reply.
        activity.paymentItems.clear();
        activity.paymentItems.addAll(activity.paymentList.payments);

        activity.refreshingView.setVisibility(View.GONE);

        // Confirm is enabled whether or not any payments came back.
        activity.confirmButton.setEnabled(true);
        if (!activity.paymentItems.isEmpty()) {
            activity.fillPaymentList();
            activity.noResultView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
        } else {
            activity.noResultView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.GONE);
        }

        // BigDecimal keeps the sum exact until the single conversion to double below.
        BigDecimal payments = new BigDecimal("0");
        for (JsonPayment item:activity.paymentItems) {
            // Commas are stripped before parsing, so "1,250.50" becomes 1250.50. An amount that is
            // still not a number throws NumberFormatException.
            payments = payments.add(new BigDecimal(item.amount.replace(",", "")));
        }
        double doubles = payments.doubleValue();
        Log.e("000", Double.toString(doubles));
        Log.e("000", Double.toString(activity.payments.doubleValue()));
        // The first reply only clears initialLoad. The total is compared and updated only on later
        // replies.
        if(activity.initialLoad){
            activity.initialLoad = false;
        } else {
            // Uses an exact double comparison. For example, a stored 1000.0 and a new sum of
            // 1250.5 replace the total and redraw the progress bars.
            if (doubles != activity.payments.doubleValue()) {
                activity.payments = doubles;
                activity.updateProgressBars();
            }
        }
    }

    @Override
    protected void onErrorHandled() {}
}
