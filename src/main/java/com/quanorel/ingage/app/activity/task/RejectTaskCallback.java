/*
 * Handles the reply to rejecting a task. On a "0" result code it marks the TaskDetail result OK,
 * calls runInBackground and noop, refreshes the new count, closes the screen and shows a success
 * toast. Otherwise it shows the message named by the result code.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RejectTaskCallback extends ResultHandler {

    /**
     * Gives access to the TaskDetail through the listener that sent the request.
     */
    final RejectTaskListener listener;


    RejectTaskCallback(RejectTaskListener rejectTaskListener, Context context) {
        super(context);
        listener = rejectTaskListener;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult result = (JsonActionResult) jsonElement;
        if ("0".equals(result.scode)) {
            listener.detail.setResult(Activity.RESULT_OK);
            listener.detail.runInBackground();
            listener.detail.noop();
            listener.detail.refreshNewCount();
            listener.detail.finish();
            LabelUtils.makeResToast(listener.detail, R.string.task_reject_success, Toast.LENGTH_SHORT).show();
        } else {
            LabelUtils.makeLabelToast(listener.detail, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
