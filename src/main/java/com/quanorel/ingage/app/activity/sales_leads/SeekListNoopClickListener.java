/*
 * Click listener for the seek list that records the click for tracing and otherwise leaves the
 * screen unchanged.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SeekListNoopClickListener implements View.OnClickListener {

    final SeekList owner;

    SeekListNoopClickListener(SeekList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Do nothing.
    }
}
