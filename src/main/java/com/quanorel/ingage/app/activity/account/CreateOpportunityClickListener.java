/*
 * Logs an analytics event, hides the bottom dialog and asks the account screen to request the
 * opportunity types. The click itself creates nothing; the next step depends on the types that
 * come back.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class CreateOpportunityClickListener implements View.OnClickListener {

    final AccountMain account;

    CreateOpportunityClickListener(AccountMain account) {

        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(account, "event_account_more_create_opportunity");
        account.bottomDialog.hide();
        account.requestOpportunityTypes();
    }
}
