/*
 * Handles the server reply after the member editor submits its changes. An scode of "0" finishes
 * the editor with its members. Any other code shows the message resource named by that scode and
 * sets the result to cancelled.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MemberEditorResultCallback extends ResultHandler {
    final ScheduleAndTaskMemberEditor editor;

    MemberEditorResultCallback(ScheduleAndTaskMemberEditor scheduleAndTaskMemberEditor, Context paramContext) {
        super(paramContext);
        this.editor = scheduleAndTaskMemberEditor;
    }

    /**
     * Nothing extra is done here when the request fails.
     */
    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement paramJsonElement) {
        JsonActionResult jsonActionResult = (JsonActionResult) paramJsonElement;
        // Putting the literal first in equals makes a null scode count as a failure instead of
        // throwing.
        if ("0".equals(jsonActionResult.scode)) {
            this.editor.finishWithMembers();
        } else {
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), jsonActionResult.scode),
                    0).show();
            // finish() is not called here, so the editor stays on screen with the cancelled result
            // set.
            this.editor.setResult(Activity.RESULT_CANCELED);
        }
    }
}
