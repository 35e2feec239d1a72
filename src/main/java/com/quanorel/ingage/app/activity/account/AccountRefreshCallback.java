/*
 * Handles the reply to a member-editor request. A server code of "0" makes the editor refresh. Any
 * other code is shown as a short toast, whose text is the string resource named by that code.
 * onErrorHandled adds nothing, so a failed request changes no editor state.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountRefreshCallback extends ResultHandler {

    final AccountMemberEditor editor;

    AccountRefreshCallback(AccountMemberEditor editor, Context context) {

        super(context);
        this.editor = editor;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if ("0".equals(result.scode)) {
            editor.notifyRefresh();
        } else {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
