/*
 * Finishes a task deletion started by DeleteTaskListener. On a "0" result code it marks the
 * TaskDetail result OK, shows a success toast, resyncs alarms and closes the screen. Otherwise it
 * shows the message named by the code.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteTaskCallback extends ResultHandler {

    /**
     * Gives access to the TaskDetail that issued the delete request.
     */
    final DeleteTaskListener listener;


    DeleteTaskCallback(DeleteTaskListener deleteTaskListener, Context context) {
        super(context);
        listener = deleteTaskListener;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult result = (JsonActionResult) jsonElement;
        if ("0".equals(result.scode)) {
            listener.detail.setResult(Activity.RESULT_OK);
            LabelUtils.makeResToast(listener.detail, R.string.task_delete_success, Toast.LENGTH_SHORT).show();
            // The alarms are resynced with the application context, which stays usable after the
            // activity finishes on the next line.
            AlarmHelper.trySyncAlarms(listener.detail.getApplicationContext());
            listener.detail.finish();
        } else {
            LabelUtils.makeLabelToast(listener.detail, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
