/*
 * Self-input button of the contact-choice dialog: logs its analytics event, then opens contact
 * creation on AgentMain with false, the same call ContactCreateChoiceListener makes directly when
 * there is no business card URL.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class SelfInputClickListener implements View.OnClickListener {

    SelfInputClickListener(ContactCreateChoiceListener contactCreateChoiceListener) {
        this.owner = contactCreateChoiceListener;
    }

    final ContactCreateChoiceListener owner;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(owner.agentMain, "event_account_more_create_contact_hand");
        owner.agentMain.openContactCreate(false);
    }
}
