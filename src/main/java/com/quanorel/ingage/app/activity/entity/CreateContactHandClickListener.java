/*
 * Starts hand entry of a contact from the account menu. It logs an analytics event, sets
 * ObjectMain's scanOption to "N", and opens the customize-type picker with the entity key, id and
 * list it was built with.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

import java.util.ArrayList;

class CreateContactHandClickListener implements View.OnClickListener {

    private final ObjectMain main;
    private final String entityKey;
    private final long entityId;
    private final ArrayList str;

    CreateContactHandClickListener(ObjectMain main, String entityKey, long entityId, ArrayList str) {
        this.main = main;
        this.entityKey = entityKey;
        this.entityId = entityId;
        this.str = str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(main, "event_account_more_create_contact_hand");
        // The scan listener makes the same showCustomizeTypes call with "Y". This flag is the only
        // thing that tells the two paths apart.
        main.scanOption = "N";
        main.showCustomizeTypes(entityKey, entityId, str, main);
    }

}
