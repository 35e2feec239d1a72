/*
 * Handles the server reply for one sent message. Success copies the server's message and pm ids
 * onto the message and conversation and marks both with status 1; failure, including a non-OK
 * result, marks them 0. Either way the draft is cleared, the preview is updated, the save runs on
 * a new thread and the adapter is refreshed.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

class SendMessageCallback extends ResultHandler {
    final PMDetail detail;
    final JsonMessage message;

    SendMessageCallback(PMDetail detail, Context context, JsonMessage message) {
        super(context);
        this.detail = detail;
        this.message = message;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        detail.isSending = false;
        JsonMessageResult result = (JsonMessageResult) element;
        if (result.isResultOk()) {
            DebugLog.logError("sendTime", "" + DateFormatUtils.formatLongTime(System.currentTimeMillis()));
            message.messageId = result.pmDetailId;
            message.pmId = result.pmId;
            message.sendStatus = 1;
            detail.updateLastMessageText(message);
            // The conversation adopts the server pmId, so a conversation that had no id yet gets
            // one from its first successful send.
            detail.pm.id = result.pmId;
            detail.pm.draftContent = "";
            detail.pm.checked = true;
            detail.pm.lastStatus = 1;
            // The save thread reads this message and detail.pm, which is why all their fields are
            // set before it starts.
            new Thread(new SaveMessageRunnable(this)).start();
            detail.adapter.notifyDataSetChanged();
        } else {
            onErrorHandled();
        }
    }

    @Override
    protected void onErrorHandled() {
        message.sendStatus = 0;
        detail.pm.lastStatus = 0;
        detail.pm.checked = true;
        detail.pm.draftContent = "";
        detail.updateLastMessageText(message);
        new Thread(new SaveFailedMessageRunnable(this)).start();
        detail.adapter.notifyDataSetChanged();
        detail.isSending = false;
    }
}
