/*
 * Opens the approval-creation screen for the account being shown, after logging an analytics event
 * and hiding the bottom dialog. The account's objectTitle goes in as "chosen_object", and the
 * "approval" extra is set to true.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;

class ApproveClickListener implements View.OnClickListener {

    final AccountMain account;

    ApproveClickListener(AccountMain account) {

        this.account = account;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(account, "event_account_more_approve");
        account.bottomDialog.hide();

        Intent intent = new Intent(account, ApprovalCreate.class);
        intent.putExtra("chosen_object", account.objectTitle);
        intent.putExtra("approval", true);
        account.startActivity(intent);
    }
}
