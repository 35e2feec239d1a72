/*
 * Runs on the thread JsonMessageHandler starts. It writes the parsed messages first, then stores
 * the handler's conversation record through savePm, and closes the database and the helper
 * afterwards.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

class MessageSaveRunnable implements Runnable {
    final JsonMessages messages;
    final JsonMessageHandler handler;

    MessageSaveRunnable(JsonMessageHandler handler, JsonMessages messages) {
        this.handler = handler;
        this.messages = messages;
    }

    @Override
    public void run() {
        // context is read from the handler now, not when the thread was started.
        PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(this.handler.context);
        this.messages.saveMessages(dbHelper);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        dbHelper.savePm(database, this.handler.pm, true);
        database.close();
        dbHelper.close();
    }
}
