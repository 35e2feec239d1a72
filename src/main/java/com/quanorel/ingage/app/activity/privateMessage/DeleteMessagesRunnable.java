/*
 * Deletes the local rows for every id in the adapter's fileIds, then updates the stored
 * conversation. With a remaining message, that message's send status becomes lastStatus and
 * persistMessage stores it along with the pending message. Otherwise the content is emptied,
 * lastStatus is set to 1, the pm is saved and the result intent is set. Finally the adapter's
 * selectedMessages are marked sent in PMSendManager.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.app.activity.privateMessage.send.PMSendManager;

class DeleteMessagesRunnable implements Runnable {
    final PMDetail detail;
    final JsonMessage message;
    final JsonMessage pendingMessage;

    DeleteMessagesRunnable(PMDetail pmDetail, JsonMessage sentMsg, JsonMessage pendingMsg) {
        detail = pmDetail;
        message = sentMsg;
        pendingMessage = pendingMsg;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(detail);
        for (int i = 0; i < detail.adapter.fileIds
                .size(); i++) {
            // Each delete also passes the string stored under that id in the adapter bundleExtras.
            helper.deleteMessage(detail.adapter.fileIds.get(i),
                    detail.adapter.bundleExtras.getString("" + detail.adapter.fileIds.get(i)));
        }
        // A null message means no message remains in the conversation.
        if (message != null) {
            detail.pm.lastStatus = message.sendStatus;
            detail.persistMessage(helper, message, pendingMessage);
        } else {
            SQLiteDatabase db = helper.getWritableDatabase();
            detail.pm.content = "";
            detail.pm.lastStatus = 1;
            helper.savePm(db, detail.pm, false);
            detail.setResultIntent();
        }
        PMSendManager.getInstance().markSent(detail.adapter.selectedMessages);
        helper.close();
    }
}
