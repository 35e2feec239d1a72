/*
 * Click handler for the dialog shown when the save reply's scode is not "0". A click is only
 * traced, and the stored callback is never read.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderCreateSaveFailedNeutralListener implements android.view.View.OnClickListener {
    final OrderCreateSaveCallback orderSaveCallback;

    OrderCreateSaveFailedNeutralListener(OrderCreateSaveCallback ordercreatesavecallback) {
        orderSaveCallback = ordercreatesavecallback;
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
    }
}
