package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Reloads the list, then shows the add menu again.
 */
class LeadsListRefreshListener implements View.OnClickListener {

    final LeadsList owner;

    LeadsListRefreshListener(LeadsList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.hideFilterPanel();
        owner.showAddMenu();
    }
}
