/*
 * Applies a status change to the open TaskDetail once the server accepts it. On a "0" result code
 * it stores the requested status, rebinds the details, marks the result OK and resyncs alarms, and
 * the screen stays open. Otherwise it shows the message named by the result code.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskStatusCallback extends ResultHandler {

    final TaskDetail detail;

    /**
     * The status sent with the request; it is written into the task only after success.
     */
    final short status;


    TaskStatusCallback(TaskDetail taskDetail, Context context, short status) {
        super(context);
        detail = taskDetail;
        this.status = status;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult result = (JsonActionResult) jsonElement;
        if ("0".equals(result.scode)) {
            detail.taskDetail.setStatus(status);
            detail.bindDetails();
            detail.setResult(Activity.RESULT_OK);
            AlarmHelper.trySyncAlarms(detail.getApplicationContext());
        } else {
            LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
