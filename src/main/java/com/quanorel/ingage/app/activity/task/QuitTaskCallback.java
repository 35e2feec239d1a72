/*
 * Completes leaving a task that QuitTaskListener requested. On a "0" result code it shows a
 * success toast, marks the TaskDetail result OK, resyncs alarms and closes the screen. Any other
 * code shows the message whose resource name equals the code.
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

class QuitTaskCallback extends ResultHandler {

    final QuitTaskListener listener;


    QuitTaskCallback(QuitTaskListener quitTaskListener, Context context) {
        super(context);
        listener = quitTaskListener;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult result = (JsonActionResult) jsonElement;
        if ("0".equals(result.scode)) {
            // This toast is built with Toast.makeText rather than LabelUtils and stays up for
            // LENGTH_LONG, unlike the other task callbacks.
            Toast.makeText(listener.detail, R.string.quit_task_success, Toast.LENGTH_LONG).show();
            listener.detail.setResult(Activity.RESULT_OK);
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
