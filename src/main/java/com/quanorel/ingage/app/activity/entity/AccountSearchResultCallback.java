/*
 * Handles the server reply to an account request made from EntityShow. An scode of "0" means
 * success: a worker is launched for the account advanced-search path with the stored account id,
 * and then the screen closes through finishWithDeleted. Any other scode is shown as a toast.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountSearchResultCallback extends ResultHandler {
    AccountSearchResultCallback(EntityShow entityShow1, Context context, long l) {
        super(context);
        entityShow = entityShow1;
        accountId = l;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonActionResult jsonactionresult = (JsonActionResult)jsonelement;
        if(jsonactionresult.scode.equals("0")) {
            WorkerLauncher.launchWorker(entityShow.getApplicationContext(), new String[] {
                "/mobile/account/adv-search.action"
            }, "accounts", accountId);
            entityShow.finishWithDeleted();
        } else {
            // The scode doubles as a string resource name, so each error code needs a resource of
            // that name to get a readable message.
            LabelUtils.makeLabelToast(entityShow, StringResources.getStringByName(entityShow, jsonactionresult.scode), 0).show();
        }
    }

    final EntityShow entityShow;
    final long accountId;
}
