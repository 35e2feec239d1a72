/*
 * Finishes removing one member. On code "0" the user is dropped from the editor's members and the
 * editor refreshes. Any other code shows the string resource named by the code as a toast and
 * leaves members unchanged. On an error, only the member layout is redrawn, and members also stays
 * unchanged.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RemoveMemberCallback extends ResultHandler {

    final AccountMemberEditor editor;
    final JsonUser user;

    RemoveMemberCallback(AccountMemberEditor editor, Context context, JsonUser user) {

        super(context);
        this.editor = editor;
        this.user = user;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if ("0".equals(result.scode)) {
            // The list removes by object, so the JsonUser given to the constructor must be the one
            // held in members, or equal to it.
            editor.members.remove(user);
            editor.notifyRefresh();
        } else {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        editor.memberLayout.refresh();
    }
}
