/*
 * Handles the reply to saving account members. Code "0" refreshes the editor and then calls
 * closeIfEmptyAfterTask. Any other code shows the string resource named by the code as a toast and
 * sets the editor's result to RESULT_CANCELED.
 */
package com.quanorel.ingage.app.activity.account;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountSaveCallback extends ResultHandler {

    final AccountMemberEditor editor;

    AccountSaveCallback(AccountMemberEditor editor, Context context) {

        super(context);
        this.editor = editor;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if ("0".equals(result.scode)) {
            editor.notifyRefresh();
            editor.closeIfEmptyAfterTask();
        } else {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode),
                    Toast.LENGTH_SHORT).show();
            // A rejected save does not close the screen here; only the activity result is set.
            editor.setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
