/*
 * Logs the card-scan analytics event and opens contact creation with openContactCreate(true). It
 * is the first button that ScanCardDialogClickListener puts in the bottom dialog, and it reaches
 * the account through that parent.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class ContactScanClickListener implements View.OnClickListener {

    final ScanCardDialogClickListener parent;

    ContactScanClickListener(ScanCardDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(parent.account, "event_account_more_create_contact_scan");
        parent.account.openContactCreate(true);
    }
}
