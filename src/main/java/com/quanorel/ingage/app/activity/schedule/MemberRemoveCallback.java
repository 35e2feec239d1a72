/*
 * Handles the server reply to removing one member in the editor. On scode "0" the user is dropped
 * from the editor's members and the editor finishes with those left. Any other code shows the
 * named message. On a handled error the member layout is reloaded.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MemberRemoveCallback extends ResultHandler {
    final ScheduleAndTaskMemberEditor editor;
    final JsonUser user;

    MemberRemoveCallback(ScheduleAndTaskMemberEditor scheduleAndTaskMemberEditor, Context paramContext, JsonUser paramJsonUser) {
        super(paramContext);
        this.editor = scheduleAndTaskMemberEditor;
        this.user = paramJsonUser;
    }

    @Override
    protected void onErrorHandled() {
        // The member list is not touched on this path; the layout is only reloaded.
        this.editor.memberLayout.reloadMembers();

    }

    @Override
    protected void onSuccess(JsonElement paramJsonElement) {
        JsonActionResult jsonActionResult = (JsonActionResult) paramJsonElement;
        if ("0".equals(jsonActionResult.scode)) {
            // remove finds the entry through JsonUser's equals; if no entry matches, nothing is
            // removed and the editor still finishes.
            this.editor.members.remove(this.user);
            this.editor.finishWithMembers();
        } else {
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), jsonActionResult.scode),
                    0).show();
        }
    }
}
