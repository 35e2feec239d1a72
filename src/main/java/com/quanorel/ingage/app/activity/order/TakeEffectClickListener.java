/*
 * Menu action that makes the order take effect: after the click is traced and logged as an
 * analytics event, OrderMain's loadingDialog is dismissed and OrderMain.confirmTakeEffect is
 * called.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

/**
 * Same flow as TransferOrderClickListener, but it calls confirmTakeEffect.
 */
class TakeEffectClickListener implements View.OnClickListener{
    final OrderMain main;
    TakeEffectClickListener(OrderMain main){
        this.main=main;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(main,"event_order_tack_effect");
        main.loadingDialog.dismiss();
        main.confirmTakeEffect();
    }
}
