/*
 * Background save after a failed send. It stores the callback's message, which the callback has
 * already set to status 0, then the conversation record with lastStatus 0, and closes the helper.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

class SaveFailedMessageRunnable implements Runnable {
    final SendMessageCallback callback;

    SaveFailedMessageRunnable(SendMessageCallback sendMessageCallback) {
        callback = sendMessageCallback;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(callback.detail);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.saveMessage(db, callback.message);
        helper.savePm(db, callback.detail.pm, false);
        helper.close();
    }
}
