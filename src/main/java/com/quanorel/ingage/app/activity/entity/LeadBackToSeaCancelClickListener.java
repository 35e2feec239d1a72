/*
 * Cancel button handler for the lead version of BackToSeaClickListener's dialog; the click only
 * goes to NBSEventTrace and no state changes.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadBackToSeaCancelClickListener implements View.OnClickListener {
    LeadBackToSeaCancelClickListener(BackToSeaClickListener backtoseaclicklistener) {
        ownerBackToSeaClickListener = backtoseaclicklistener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }

    final BackToSeaClickListener ownerBackToSeaClickListener;
}
