/*
 * Handles the server reply to removing one member. On status "0" it drops that user from the
 * selected members and from the conversation's comma-separated member ids, adjusts the mode and
 * redraws; other codes show a toast.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 移除群成员
 */
class RemoveCallback extends ResultHandler {
    final String userId;
    final PMMemberEditor editor;

    RemoveCallback(PMMemberEditor editor, Context c, String userId) {
        super(c);
        this.editor = editor;
        this.userId = userId;
    }

    @Override
    protected void onSuccess(JsonElement param) {
        JsonActionResult ar = (JsonActionResult) param;
        if ("0".equals(ar.scode)) {
            PMDetail.sDetailOpen = true;
            for (JsonUser u : editor.selectedMembers) {
                if (TextUtils.equals(u.uid, userId)) {
                    editor.selectedMembers.remove(u);
                    // Stop right after the remove, because continuing the for-each over the
                    // changed list would throw ConcurrentModificationException. Only the first
                    // matching user is removed.
                    break;
                }
            }
            // With two or fewer members left, mode 1 is set on both the editor and the layout; for
            // example, three members minus one leaves two.
            if (editor.selectedMembers.size() <= 2) {
                editor.memberMode = 1;
                editor.memberLayout.mode = editor.memberMode;
            }

            // Every entry of the comma-separated list that equals the id is dropped.
            // For example, "a,b,c" without "b" gives "a,c".
            if (editor.conversation != null && editor.conversation.members != null) {
                editor.conversation.members = removeId(editor.conversation.members, userId);
            }
            // Row visibility and the layout data are updated only after the members and mode
            // change, and the result is returned last.
            editor.refreshRowVisibility();
            editor.memberLayout.setData(editor.conversation, editor.selectedMembers, editor.memberMode);
            editor.returnResult();
        } else {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), ar.scode), 0).show();
        }
    }

    private static String removeId(String members, String id) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String m : members.split(",")) {
            if (m.equals(id)) {
                continue;
            }
            // The first flag keeps a leading comma out, so "b,c" without "b" gives "c", not ",c".
            if (!first) {
                sb.append(',');
            }
            sb.append(m);
            first = false;
        }
        return sb.toString();
    }

    @Override
    protected void onErrorHandled() {
    }
}
