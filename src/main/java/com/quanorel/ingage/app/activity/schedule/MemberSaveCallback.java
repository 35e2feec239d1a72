/*
 * Handles the server reply to saving the member list. Code "0" finishes the editor with its
 * members. Any other code shows the message resource named by that code and leaves the editor open
 * with no result set.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MemberSaveCallback extends ResultHandler {
    final ScheduleAndTaskMemberEditor editor;

    MemberSaveCallback(ScheduleAndTaskMemberEditor scheduleAndTaskMemberEditor, Context paramContext) {
        super(paramContext);
        this.editor = scheduleAndTaskMemberEditor;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement paramJsonElement) {
        JsonActionResult jsonActionResult = (JsonActionResult) paramJsonElement;
        // The literal-first equals treats a null scode as a failure instead of throwing.
        if ("0".equals(jsonActionResult.scode)) {
            this.editor.finishWithMembers();
        } else {
            // Unlike MemberEditorResultCallback, this path sets no cancelled result.
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), jsonActionResult.scode),
                    0).show();
        }
    }
}
