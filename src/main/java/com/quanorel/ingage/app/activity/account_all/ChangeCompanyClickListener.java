/*
 * Click handler that records the click for tracing and then logs into the tenant currently held in
 * company.selectedTenant.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChangeCompanyClickListener implements View.OnClickListener {
    final ChangeCompany company;

    ChangeCompanyClickListener(ChangeCompany company) {
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        company.loginTenant(company.selectedTenant);
    }
}
