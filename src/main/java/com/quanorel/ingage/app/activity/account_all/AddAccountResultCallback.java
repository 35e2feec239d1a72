/*
 * Handles the server reply to an action started from DetailInfomations. An scode of "0" launches a
 * background worker and then closes the activity through finishWithDeletedObject. Any other code
 * is looked up by name as a string resource and shown as a short toast. The error hook does
 * nothing, so failures add no message here.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AddAccountResultCallback extends ResultHandler {
    final DetailInfomations activity;
    final long accountId;

    AddAccountResultCallback(DetailInfomations activity, Context context, long id) {
        super(context);
        this.activity = activity;
        this.accountId = id;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult act = (JsonActionResult) result;
        if (act.scode.equals("0")) {
            // The worker gets the advanced-search path, the "accounts" key and the stored id, and
            // it is launched before the activity finishes.
            WorkerLauncher.launchWorker(activity.getApplicationContext(), new String[] { "/mobile/account/adv-search.action" }, "accounts", accountId);
            activity.finishWithDeletedObject();
        } else {
            LabelUtils.makeLabelToast(activity, StringResources.getStringByName(activity, act.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }

}
