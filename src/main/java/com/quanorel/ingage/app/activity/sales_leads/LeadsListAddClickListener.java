package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Hides the sort and filter panel, then shows the add menu.
 */
class LeadsListAddClickListener implements View.OnClickListener {

    final LeadsList owner;

    LeadsListAddClickListener(LeadsList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.hideFilterPanel();
        owner.showAddMenu();
    }
}
