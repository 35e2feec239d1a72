/*
 * Result handler for an opportunities request from TerMinalCreate. onSuccess casts the reply to
 * JsonOpportunities, so a reply of any other type would throw ClassCastException there.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityCallback extends ResultHandler {

    final TerMinalCreate owner;

    OpportunityCallback(TerMinalCreate _activity, Context _c) {
        super(_c);
        owner = _activity;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonOpportunities opportunities = (JsonOpportunities) jsonElement;

    }
}
