/*
 * Opens the payment-adding screen from an order's detail screen: the click is traced and logged as
 * an analytics event, OrderMain's loadingDialog is dismissed, and OrderMoneyAdded is started for a
 * result with the order title and the order's payment stages.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;

/**
 * Add payment click listener
 */
class AddReturnMoneyClickListener implements View.OnClickListener{
    final OrderMain main;
    AddReturnMoneyClickListener(OrderMain main){
        this.main=main;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(main,"event_order_add_return_money");
        main.loadingDialog.dismiss();
        Intent intent = new Intent(main, OrderMoneyAdded.class);
        intent.putExtra("order", main.objectTitle);
        // The stages are read through a cast, so main.detail has to be loaded as a JsonOrderDetail
        // before this click.
        intent.putExtra("paymentStage", ((JsonOrderDetail)main.detail).paymentStages);
        // The added payment comes back to OrderMain's onActivityResult under request code 41.
        main.startActivityForResult(intent,
                41);
    }
}
