/*
 * Handles the result of a delete request from the visit detail screen. A result code of 0 finishes
 * the screen with the delete result. Any other code is looked up as a string resource by name and
 * shown as a toast.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitSaveCallback extends ResultHandler {

    VisitSaveCallback(VisitDetailMain visitdetailmain, Context context) {
        super(context);
        activity = visitdetailmain;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonActionResult jsonactionresult = (JsonActionResult) jsonelement;
        if (jsonactionresult.scode.equals("0")) {
            activity.finishWithDeleteResult();
        } else {
            // The code itself is used as the resource name, so each non-zero code needs a string
            // of that name to show a message.
            LabelUtils.makeLabelToast(activity, StringResources.getStringByName(activity, jsonactionresult.scode), 0).show();
        }
    }

    final VisitDetailMain activity;
}
