/*
 * Applies one edited field of a task to TaskDetail after the server accepts the update, then marks
 * the result OK and calls runInBackground. A non-"0" result code changes nothing and shows the
 * message whose resource name equals the code.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class UpdateTaskCallback extends ResultHandler {

    final JsonElement element;

    final TaskDetail detail;

    /**
     * Together with element and description, this holds a pending new value. Only the first one
     * set, in the order name, element, description, is applied.
     */
    final String name;

    final String description;


    UpdateTaskCallback(TaskDetail taskDetail, Context context, String name, JsonElement element, String description) {
        super(context);
        detail = taskDetail;
        this.name = name;
        this.element = element;
        this.description = description;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult result = (JsonActionResult) jsonElement;
        if ("0".equals(result.scode)) {
            // For example, a non-empty name wins even if element is set. With name empty, element
            // null and description empty, the last branch clears the description to "".
            if (!TextUtils.isEmpty(name)) {
                detail.taskDetail.name = name;
                detail.bindCreatorAndName();
            } else if (this.element != null) {
                detail.setSource(this.element);
                detail.bindBusiness();
            } else if (!TextUtils.isEmpty(description)) {
                detail.taskDetail.description = description;
                detail.bindDetails();
            } else {
                detail.taskDetail.description = "";
                detail.bindDetails();
            }

            detail.setResult(Activity.RESULT_OK);
            detail.runInBackground();

        } else {
            LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
