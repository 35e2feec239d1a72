/*
 * Handles the result of submitting a visit: the visit screen closes only when the result code is
 * 0, and a null result, an empty code or any other code leaves it open with no message.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitSubmitCallback extends ResultHandler {

    VisitSubmitCallback(VisitMain visitmain, Context context) {
        super(context);
        activity = visitmain;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonActionResult jsonactionresult = (JsonActionResult) jsonelement;
        if (jsonactionresult != null) {
            // The checks run null result, then empty code, then equality with 0, so a missing code
            // never throws.
            if (!TextUtils.isEmpty(jsonactionresult.scode)) {
                if ("0".equals(jsonactionresult.scode)) {
                    activity.finish();
                    return;
                }
            }
        }
    }

    final VisitMain activity;
}
