/*
 * Opens the lead pool list from the leads list and waits for its result.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.publicAccount.LeadPoolList;

class LeadsListPoolClickListener implements View.OnClickListener {

    final LeadsList owner;

    LeadsListPoolClickListener(LeadsList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(owner, LeadPoolList.class);
        // The reply reaches the owner's onActivityResult with request code 37, which the owner
        // must match to handle the pool screen's outcome.
        owner.startActivityForResult(intent, 37);
    }
}
