/*
 * Handles the create-opportunity entry on TerMinalMain: it logs an analytics event, hides the
 * bottom dialog and then leaves the next step to the screen's loadEntityTypes.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class CreateOpportunityClickListener implements View.OnClickListener {

    final TerMinalMain main;

    CreateOpportunityClickListener(TerMinalMain _activity) {
        main = _activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(main, "event_account_more_create_opportunity");

        main.bottomDialog.hide();
        main.loadEntityTypes();
    }
}
