/*
 * Click handler for the dialog shown when the save reply's scode is not "0". A click resubmits the
 * form through the create screen held by the save callback.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderCreateSaveRetryListener implements android.view.View.OnClickListener {
    final OrderCreateSaveCallback saveCallback;

    OrderCreateSaveRetryListener(OrderCreateSaveCallback ordercreatesavecallback) {
        saveCallback = ordercreatesavecallback;
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        (saveCallback).orderCreate.submitForm();
    }
}
