/*
 * Handles the reply to a cancel-approval request. When the server marks the result as OK, it
 * reloads the record detail through the listener's ObjectMain. A non-OK result or an error leaves
 * the screen as it is.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CancelApprovalCallback extends ResultHandler {

    private final CancelApprovalClickListener parent;

    CancelApprovalCallback(CancelApprovalClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void onSuccess(JsonElement json) {
        // The cast assumes the request was built with a JsonActionResult parser, as
        // CancelApprovalClickListener does.
        JsonActionResult jsonActionResult = (JsonActionResult) json;
        if (jsonActionResult.isResultOk()) {
            parent.main.loadDetail(false);
        }
    }

}
