/*
 * Handles the reply to accepting the task shown in a TaskDetail screen. On a "0" result code it
 * marks the task accepted locally, hands the task id back to the calling screen and closes the
 * detail screen. Any other code is shown as a toast.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AcceptTaskCallback extends ResultHandler {

    final TaskDetail detail;


    AcceptTaskCallback(TaskDetail taskDetail, Context context) {
        super(context);
        detail = taskDetail;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult result = (JsonActionResult) jsonElement;
        // Comparing from the literal side means a null scode falls into the error branch instead
        // of throwing.
        if ("0".equals(result.scode)) {
            detail.taskDetail.setStatus(EntityHelper.STATE_ONE);
            detail.taskDetail.type = 3;
            detail.bindCreatorAndName();

            Intent data = new Intent();
            data.putExtra("task_id", detail.taskDetail.getId());
            // The caller receives the task id under the "task_id" extra together with RESULT_OK.
            detail.setResult(Activity.RESULT_OK, data);

            LabelUtils.makeResToast(getContext(), R.string.task_accept_success, Toast.LENGTH_SHORT).show();
            detail.refreshNewCount();
            detail.finish();

        } else {
            // The result code is used as a string resource name, so the code sent by the server
            // selects the localized message.
            LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
