package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler that hands form submission to the owning LeadsCreate.
 */
class LeadsCreateSubmitClickListener implements View.OnClickListener {

    final LeadsCreate owner;

    LeadsCreateSubmitClickListener(LeadsCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.submitForm();
    }
}
