/*
 * Handles the server reply after members are added to a group chat. On status "0" it refreshes the
 * member list, updates the conversation and closes the editor with a result; any other status is
 * looked up as a string resource and shown as a toast.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 添加成员后刷新列表
 */
class JoinCallback extends ResultHandler {
    final PMMemberEditor editor;

    JoinCallback(PMMemberEditor editor, Context editor2) {
        super(editor2);
        this.editor = editor;
    }

    @Override
    protected void onSuccess(JsonElement param) {
        JsonMessageAction msg = (JsonMessageAction) param;
        if ("0".equals(msg.statusCode)) {
            PMDetail.sDetailOpen = true;
            editor.pendingMessage = msg.message;
            editor.memberLayout.refreshMembers(editor.selectedMembers);
            if (msg.pmInfo != null) {
                editor.conversation = msg.pmInfo;
            } else {
                // With no conversation in the reply, the preview is rebuilt from the sent message:
                // the sender name, the keep label and the content, or the content alone when there
                // is no sender.
                editor.conversation.lastTime = editor.pendingMessage.sendTime;
                editor.conversation.content = (editor.pendingMessage.sender != null ? editor.pendingMessage.sender.name + LabelUtils.getLabelFromApp(R.string.keep) : "") //
                        + editor.pendingMessage.content;
            }
            // These run only after the conversation is updated, so the title and the returned
            // result follow the join.
            editor.updateTitle();
            editor.returnResult();
            editor.finish();
        } else {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), msg.statusCode), 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
