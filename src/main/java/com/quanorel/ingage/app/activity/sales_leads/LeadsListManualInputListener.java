/*
 * Click handler for the manual-input choice in the leads list: the click is reported to
 * NBSEventTrace, and the owning LeadsList then opens lead creation through openCreate.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Calls openCreate with false; LeadsListScanCardListener passes true.
 */
class LeadsListManualInputListener implements View.OnClickListener {

    final LeadsList owner;

    LeadsListManualInputListener(LeadsList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.openCreate(Boolean.valueOf(false));
    }
}
