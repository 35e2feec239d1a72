/*
 * Menu action for cancelling the order: the click is traced and logged as an analytics event,
 * OrderMain's loadingDialog is dismissed, and then OrderMain.showCancelOrderDialog is called.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class DiscardOrderClickListener implements View.OnClickListener{
    final OrderMain main;
    DiscardOrderClickListener(OrderMain main){
        this.main=main;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(main,"event_order_more_dis");
        main.loadingDialog.dismiss();
        main.showCancelOrderDialog();
    }
}
