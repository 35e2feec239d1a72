/*
 * Menu action for handing the order to a colleague: the click is traced and logged under its own
 * analytics event, OrderMain's loadingDialog is dismissed, and then
 * OrderMain.openTransferColleagueSelect is called.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

/**
 * Same flow as TakeEffectClickListener, but it calls openTransferColleagueSelect instead of
 * confirmTakeEffect.
 */
class TransferOrderClickListener implements View.OnClickListener{
    final OrderMain main;
    TransferOrderClickListener(OrderMain main){
        this.main=main;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(main,"event_order_more_transfer");
        main.loadingDialog.dismiss();
        main.openTransferColleagueSelect();
    }
}
