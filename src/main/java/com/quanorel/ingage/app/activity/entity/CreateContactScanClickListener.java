/*
 * Starts scan entry of a contact from the account menu. It logs an analytics event, sets
 * ObjectMain's scanOption to "Y", and opens the customize-type picker with the entity key, id and
 * list it was built with.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

import java.util.ArrayList;

class CreateContactScanClickListener implements View.OnClickListener {

    private final ObjectMain main;
    private final String entityKey;
    private final long entityId;
    private final ArrayList str;

    CreateContactScanClickListener(ObjectMain main, String entityKey, long entityId, ArrayList str) {
        this.main = main;
        this.entityKey = entityKey;
        this.entityId = entityId;
        this.str = str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(main, "event_account_more_create_contact_scan");
        // The hand-entry listener makes the same showCustomizeTypes call with "N". Only this flag
        // tells the two paths apart.
        main.scanOption = "Y";
        main.showCustomizeTypes(entityKey, entityId, str, main);
    }

}
