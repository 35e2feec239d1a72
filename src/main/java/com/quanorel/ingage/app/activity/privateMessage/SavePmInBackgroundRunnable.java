/*
 * Saves the given message and then the given conversation record through one writable database
 * handle and closes the helper. PMDetail is used only to construct the helper.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

class SavePmInBackgroundRunnable implements Runnable {
    final PMDetail detail;
    final JsonMessage message;
    final JsonPM pm;

    SavePmInBackgroundRunnable(PMDetail pmDetail, JsonMessage jsonMessage, JsonPM pM) {
        detail = pmDetail;
        message = jsonMessage;
        pm = pM;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(
                detail);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.saveMessage(db, message);
        helper.savePm(db, pm, false);
        helper.close();
    }
}
