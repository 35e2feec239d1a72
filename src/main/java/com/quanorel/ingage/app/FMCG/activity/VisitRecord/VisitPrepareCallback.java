/*
 * Receives the visit preparation data: on success it stores it on the prepare screen and shows the
 * visit types to choose from, and on error it closes the screen.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitPrepareCallback extends ResultHandler {

    VisitPrepareCallback(VisitPrepare visitprepare, Context context) {
        super(context);
        activity = visitprepare;
    }

    @Override
    protected void onErrorHandled() {
        activity.finish();
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        // visitPrepare is assigned first because showVisitTypes runs right after it.
        activity.visitPrepare = (JsonVisitPrepare) jsonelement;
        activity.showVisitTypes();
    }

    final VisitPrepare activity;
}
