/*
 * Handles the reply to the close-account request sent by CloseAccountRequestListener. A status
 * code of "0" finishes the account screen as deleted. Any other code is used as a string resource
 * name to look up a message, which is shown as a short toast. Errors get no extra handling here.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * CloseAccountRequestListener
 */
class CloseAccountCallback extends ResultHandler {

    final CloseAccountRequestListener listener;

    CloseAccountCallback(CloseAccountRequestListener closeaccountrequestlistener, Context context) {
        super(context);
        listener = closeaccountrequestlistener;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonActionResult jsonactionresult = (JsonActionResult) json;
        // The code is compared as the string "0", not as a number, so a code such as "00" counts
        // as a failure.
        if (jsonactionresult.scode.equals("0")) {
            listener.accountMain.finishAsDeleted();
        } else {
            LabelUtils.makeLabelToast(listener.accountMain, StringResources.getStringByName(listener.accountMain, jsonactionresult.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
