/*
 * Runs when the user confirms the deletion. It dismisses the dialog, builds a request to the
 * delete action with the expense id and the current user's token, and runs it asynchronously under
 * a waiting label. The reply goes to ExpenseDetailsDeleteCallback, which reaches the details
 * activity through this listener.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class ExpenseDetailsDeleteConfirmListener implements View.OnClickListener {
    final long expenseId;
    final Dialog dialog;
    final ExpenseDetails expenseDetails;

    ExpenseDetailsDeleteConfirmListener(ExpenseDetails outer, Dialog dialog, long expenseId) {
        expenseDetails = outer;
        this.dialog = dialog;
        this.expenseId = expenseId;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        String url = "/mobile/expense/delete.action";
        Url objUrl = new Url(url);
        // A single id is sent under the key expenseIds.
        objUrl.putLong("expenseIds", expenseId);
        // The response is parsed as a JsonActionResult, which matches the cast in the delete
        // callback.
        Request request = new Request(objUrl, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
        expenseDetails.startAsync(R.string.waiting, new IpcResultTask(request), new ExpenseDetailsDeleteCallback(this, expenseDetails));
    }
}
