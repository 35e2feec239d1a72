/*
 * Background half of DeleteMessagesCallback: it deletes every id in the adapter's messageIds from
 * the local database, then updates the stored conversation. If a message remains, its send status
 * becomes lastStatus and persistMessage gets it together with the second message. Otherwise the
 * content is emptied, lastStatus is set to 1, the pm is saved and the result intent is set.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.core.util.DebugLog;

class DeleteMessagesTask implements Runnable {
    final DeleteMessagesCallback parent;
    final JsonMessage message;
    final JsonMessage sentMessage;

    /**
     * msg is the last message left after removal and msg1 the last one before removal, in the
     * order DeleteMessagesCallback passes them.
     */
    DeleteMessagesTask(DeleteMessagesCallback deleteMessagesCallback, JsonMessage msg, JsonMessage msg1) {
        parent = deleteMessagesCallback;
        message = msg;
        sentMessage = msg1;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(parent.detail);
        for (int i = 0; i < parent.detail.adapter.messageIds
                .size(); i++) {
            // Reads the per-id string from bundleCache, while DeleteMessagesRunnable reads
            // bundleExtras.
            helper.deleteMessage(parent.detail.adapter.messageIds.get(i),
                    parent.detail.adapter.bundleCache.getString("" + parent.detail.adapter.messageIds.get(i)));
        }
        if (message != null) {
            parent.detail.pm.lastStatus = message.sendStatus;
            parent.detail.persistMessage(helper, message, sentMessage);
        } else {
            SQLiteDatabase db = helper.getWritableDatabase();
            parent.detail.pm.content = "";
            parent.detail.pm.lastStatus = 1;
            helper.savePm(db, parent.detail.pm, false);
            parent.detail.setResultIntent();
        }
        // Logs the resulting lastStatus at error level.
        DebugLog.logError("lastSendStatus", "" + parent.detail.pm.lastStatus);
        helper.close();
    }
}
