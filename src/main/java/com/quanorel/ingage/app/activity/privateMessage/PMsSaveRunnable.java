/*
 * Writes a parsed conversation list to the database on the thread JsonPMsHandler starts, using the
 * handler's context and userId as they are when it runs.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class PMsSaveRunnable implements Runnable {
    final JsonPMs pms;
    final JsonPMsHandler handler;

    PMsSaveRunnable(JsonPMsHandler handler, JsonPMs pms) {
        this.handler = handler;
        this.pms = pms;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(this.handler.context);
        this.pms.saveToDatabase(dbHelper, this.handler.userId);
        dbHelper.close();
    }
}
