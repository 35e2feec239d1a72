/*
 * Handles the server reply to leaving a group. A reply with no status code is ignored, "0" deletes
 * the local copy in the background and finishes with RESULT_OK, and any other code is shown as a
 * toast.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class QuitCallback extends ResultHandler {
    final PMMemberEditor editor;

    QuitCallback(PMMemberEditor editor, Context editor2) {
        super(editor2);
        this.editor = editor;
    }

    @Override
    protected void onSuccess(JsonElement param) {
        JsonActionResult ar = (JsonActionResult) param;
        if (ar != null && StringUtils.isNotEmpty(ar.scode)) {
            if ("0".equals(ar.scode)) {
                // Local deletion runs on its own thread, so the activity can finish without
                // waiting for it.
                new Thread(new SaveMemberTask(this)).start();
                Intent intent = new Intent();
                // Under "pm_id" the caller gets the id of the conversation that was left.
                intent.putExtra("pm_id", editor.conversation.id);
                editor.setResult(Activity.RESULT_OK, intent);
                editor.finish();
            } else {
                LabelUtils.makeLabelToast(editor, StringResources.getStringByName(getContext(), ar.scode), 0).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
