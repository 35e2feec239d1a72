/*
 * Click handler for the card-scan choice in the leads list: the click is reported to
 * NBSEventTrace, and the owning LeadsList then opens lead creation through openCreate.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Calls openCreate with true; LeadsListManualInputListener passes false.
 */
class LeadsListScanCardListener implements View.OnClickListener {

    final LeadsList owner;

    LeadsListScanCardListener(LeadsList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.openCreate(Boolean.valueOf(true));
    }
}
