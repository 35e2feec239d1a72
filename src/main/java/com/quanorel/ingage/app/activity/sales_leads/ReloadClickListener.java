/*
 * Confirm handler for the two-button dialog shown by ActionResultCallback. After passing the view
 * to NBSEventTrace.onClickEvent, it has the Transformation screen run convert(true) again.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {
    final ActionResultCallback actionResultCallback;

    ReloadClickListener(ActionResultCallback actionResultCallback) {
        this.actionResultCallback = actionResultCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        actionResultCallback.activity.convert(true);
    }
}
