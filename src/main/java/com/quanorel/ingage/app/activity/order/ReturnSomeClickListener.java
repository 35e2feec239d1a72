/*
 * Menu action that starts a partial return of the order: the click is traced and logged under its
 * own analytics event, OrderMain's loadingDialog is dismissed, and then openReturnedCreate is
 * called.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

/**
 * Same flow as ReturnAllClickListener. Passing false to openReturnedCreate is the only difference.
 */
class ReturnSomeClickListener implements View.OnClickListener{
    final OrderMain main;
    ReturnSomeClickListener(OrderMain main){
        this.main=main;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(main,"event_order_more_return_some");
        main.loadingDialog.dismiss();
        main.openReturnedCreate(false);
    }
}
