/*
 * Menu action that starts a return of the whole order: the click is traced and logged under its
 * own analytics event, OrderMain's loadingDialog is dismissed, and then openReturnedCreate is
 * called.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

/**
 * Same flow as ReturnSomeClickListener. Passing true to openReturnedCreate is the only difference.
 */
class ReturnAllClickListener implements View.OnClickListener{
    final OrderMain main;
    ReturnAllClickListener(OrderMain main){
        this.main=main;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(main,"event_order_more_return_all");
        main.loadingDialog.dismiss();
        main.openReturnedCreate(true);
    }
}
