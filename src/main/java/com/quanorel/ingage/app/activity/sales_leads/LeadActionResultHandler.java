/*
 * Handles the server's reply to an action on a lead. A result code of "0" closes the lead screen
 * as deleted. Any other code is used as a string resource name, and that text is shown as a toast
 * over the lead screen.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LeadActionResultHandler extends ResultHandler {
    final LeadMain leadMain;

    LeadActionResultHandler(LeadMain leadmain, Context context) {
        super(context);
        leadMain = leadmain;
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonActionResult jsonactionresult = (JsonActionResult) jsonelement;
        // Only the exact string "0" counts as success; every other code, including an empty one,
        // goes to the toast branch.
        if (jsonactionresult.scode.equals("0")) {
            leadMain.finishAsDeleted();
            return;
        } else {
            // The code itself is the resource name that is looked up, and a duration of 0 is the
            // short toast length.
            LabelUtils.makeLabelToast(leadMain, StringResources.getStringByName(leadMain, jsonactionresult.scode), 0).show();
            return;
        }
    }
}
