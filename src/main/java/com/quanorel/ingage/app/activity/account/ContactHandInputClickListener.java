/*
 * Logs the hand-input analytics event and opens contact creation with openContactCreate(false). It
 * is the second button that ScanCardDialogClickListener puts in the bottom dialog, and it reaches
 * the account through that parent.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class ContactHandInputClickListener implements View.OnClickListener {

    final ScanCardDialogClickListener parent;

    ContactHandInputClickListener(ScanCardDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(parent.account, "event_account_more_create_contact_hand");
        parent.account.openContactCreate(false);
    }
}
