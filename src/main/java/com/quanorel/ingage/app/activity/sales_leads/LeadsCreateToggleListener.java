/*
 * Opens the lead form's popup menu when clicked, after recording the click, by calling
 * showPopupMenu with true.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadsCreateToggleListener implements View.OnClickListener {

    final LeadsCreate owner;

    LeadsCreateToggleListener(LeadsCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.showPopupMenu(true);
    }
}
