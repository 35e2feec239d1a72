/*
 * Receives the visit entity list for the visit screen: on success it stores the list on the
 * activity and builds the entries, and on error it shows a no-network toast and closes the screen.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntityList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitEntityListCallback extends ResultHandler {

    VisitEntityListCallback(VisitMain visitmain, Context context) {
        super(context);
        activity = visitmain;
    }

    @Override
    protected void onErrorHandled() {
        LabelUtils.makeLabelToast(activity, LabelUtils.getLabelFromApp(R.string.err_no_netWork), 0).show();
        activity.finish();
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        // entityList must be set before setupEntries runs, and ProductScanCallback later searches
        // its steps.
        activity.entityList = (JsonVisitEntityList) jsonelement;
        activity.setupEntries();
    }

    final VisitMain activity;
}
