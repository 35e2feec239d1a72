package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Calls openCreate with false; LeadsListFilterOnListener passes true.
 */
class LeadsListFilterOffListener implements View.OnClickListener {

    final LeadsList owner;

    LeadsListFilterOffListener(LeadsList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.openCreate(Boolean.valueOf(false));
    }
}
