/*
 * Opens OrderMoneyDetail for one payment row of OrderReturnedMoney with request code 41. It passes
 * the order, the payment at this row's index and the payment stages.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PaymentItemClickListener implements View.OnClickListener {
    final OrderReturnedMoney activity;
    /**
     * Position in paymentItems, fixed when the listener was made. It must still be in range at
     * click time, or get throws.
     */
    final int index;

    PaymentItemClickListener(OrderReturnedMoney activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, OrderMoneyDetail.class);
        intent.putExtra("order", activity.order);
        intent.putExtra("value", activity.paymentItems.get(index));
        intent.putExtra("paymentStage", activity.paymentStages);
        // The result returns to OrderReturnedMoney's onActivityResult under request code 41.
        activity.startActivityForResult(intent, 41);
    }
}
