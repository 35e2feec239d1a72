/*
 * Saves the current conversation record and, when a message was given, that message too. Both
 * writes use one writable database from a new helper, which is closed afterwards.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

class SaveDetailRunnable implements Runnable {
    final PMDetail detail;
    final JsonMessage message;

    SaveDetailRunnable(PMDetail pmDetail, JsonMessage msg) {
        detail = pmDetail;
        message = msg;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(detail);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.savePm(db, detail.pm, false);
        if (message != null) {
            helper.saveMessage(db, message);
        }
        helper.close();
    }
}
