/*
 * Applies a successful owner change to the open TaskDetail. It stores the new owner, rebinds the
 * owner view and marks the result OK, and it can also close the screen. A non-"0" result code
 * leaves local state untouched and shows a toast instead.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ChangeOwnerCallback extends ResultHandler {

    /**
     * When true, a successful change also ends the activity and returns the task id.
     */
    final boolean finishAfter;

    final TaskDetail detail;

    /**
     * The user sent with the request; it is copied into the task only once the server accepts the
     * change.
     */
    final JsonUser owner;


    ChangeOwnerCallback(TaskDetail taskDetail, Context context, JsonUser jsonUser, boolean finishAfter) {
        super(context);
        detail = taskDetail;
        owner = jsonUser;
        this.finishAfter = finishAfter;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult result = (JsonActionResult) jsonElement;
        if ("0".equals(result.scode)) {
            detail.taskDetail.owner = owner;
            detail.bindOwner();
            detail.setResult(Activity.RESULT_OK);
            detail.runInBackground();

            if (finishAfter) {
                Intent data = new Intent();
                data.putExtra("task_id", detail.taskDetail.getId());
                // Replaces the bare RESULT_OK set above with one that carries the task id under
                // "task_id".
                detail.setResult(Activity.RESULT_OK, data);
                detail.finish();
            }
        } else {
            LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
