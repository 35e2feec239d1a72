/*
 * Scan-card button of the contact-choice dialog: logs an analytics event and opens contact
 * creation on AgentMain with true, reaching AgentMain through the ContactCreateChoiceListener that
 * built it.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class ScanCardClickListener implements View.OnClickListener {

    ScanCardClickListener(ContactCreateChoiceListener contactCreateChoiceListener) {
        this.owner = contactCreateChoiceListener;
    }

    final ContactCreateChoiceListener owner;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(owner.agentMain, "event_account_more_create_contact_scan");
        owner.agentMain.openContactCreate(true);

    }
}
