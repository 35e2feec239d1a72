/*
 * Stores a message locally, copies its content into the conversation record as the preview, saves
 * the record and sets the result intent.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

class SaveMessageAndPmRunnable implements Runnable {
    final PMDetail detail;
    final JsonMessage message;

    SaveMessageAndPmRunnable(PMDetail pmDetail, JsonMessage msg) {
        detail = pmDetail;
        message = msg;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(
                detail);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.saveMessage(db, message);
        // More than two users marks the conversation as a group: three users give TYPE_GROUP,
        // while two keep the existing type.
        if (detail.pm.users != null && !detail.pm.users.isEmpty()
                && detail.pm.users.size() > 2) {
            detail.pm.type = JsonPM.TYPE_GROUP;
        }
        detail.pm.content = message.content;
        helper.savePm(db, detail.pm, false);
        db.close();
        detail.setResultIntent();
        helper.close();
    }
}
