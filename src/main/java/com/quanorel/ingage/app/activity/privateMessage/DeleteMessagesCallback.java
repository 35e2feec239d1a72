/*
 * Handles the server reply to deleting the selected messages of a conversation. When scode is "0",
 * it removes the selected ids from PMDetail.items and rebuilds the list with time headers. It then
 * starts a DeleteMessagesTask thread to delete the rows locally and update the stored
 * conversation, and leaves select mode. Any other reply only shows a toast.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.send.PMSendManager;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;

class DeleteMessagesCallback extends ResultHandler {
    final PMDetail detail;

    DeleteMessagesCallback(PMDetail pmDetail, Context context) {
        super(context);
        detail = pmDetail;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        ArrayList<JsonMessage> list = new ArrayList<JsonMessage>();
        // A null result or an empty scode counts as a server error, so only the err_500 toast is
        // shown and nothing is removed.
        if (result == null || !StringUtils.isNotEmpty(result.scode)) {
            LabelUtils.makeResToast(detail, R.string.err_500,
                    Toast.LENGTH_SHORT).show();
        } else {
            // A non-zero scode is used as a string resource name to build the toast text.
            if (!"0".equals(result.scode)) {
                LabelUtils.makeLabelToast(detail,
                        StringResources.getStringByName(getContext(), result.scode),
                        Toast.LENGTH_SHORT).show();
            } else {
                PMSendManager.getInstance().markSent(detail.adapter.pinnedMessages);
                // After this loop pendingMessage holds the last JsonMessage in items before
                // anything is removed, or null if there is none.
                JsonMessage pendingMessage = null;
                for (int i = 0; i < detail.items.size(); i++) {
                    JsonMessage msg = detail.items.get(i) instanceof JsonMessage ? (JsonMessage) detail.items.get(i) : null;
                    pendingMessage = msg != null ? msg : pendingMessage;
                }
                // The loop walks backwards so a removal at index i does not shift entries not yet
                // visited. After a removal the inner loop goes on with the same i, so the size
                // check keeps i inside the shrunken list.
                for (int i = detail.items.size() - 1; i >= 0; i--) {
                    for (int j = 0; j < detail.adapter.messageIds
                            .size(); j++) {
                        if (detail.items.size() > i
                                && detail.items.get(i) instanceof JsonMessage
                                && ((JsonMessage) detail.items.get(i)).messageId == detail.adapter.messageIds
                                .get(j)) {
                            detail.items.remove(i);
                        }
                    }
                }
                // sentMessage ends as the last JsonMessage that survives removal, or null when all
                // were deleted; in that case the task saves the conversation with empty content.
                JsonMessage sentMessage = null;
                for (int i = 0; i < detail.items.size(); i++) {
                    if (detail.items.get(i) instanceof JsonMessage) {
                        list.add((JsonMessage) detail.items.get(i));
                        sentMessage = (JsonMessage) detail.items.get(i);
                    }
                }
                JsonMessages messages = new JsonMessages();
                messages.messages = list;
                ArrayList<JsonElementTitle> msgs = new TimeHeaderAdder()
                        .addTimeHeaders(messages);
                detail.adapter.getItems().clear();
                detail.items.addAll(0, msgs);
                // The last surviving message goes in as the task's message and the last
                // pre-removal message as its second argument; the database work runs on this new
                // thread.
                new Thread(new DeleteMessagesTask(this, sentMessage, pendingMessage)).start();
                detail.exitSelectMode();
            }
        }
    }

    /**
     * Left empty, so a failed request leaves items and select mode as they were.
     */
    @Override
    protected void onErrorHandled() {

    }
}
