/*
 * Same save as SavePmInBackgroundRunnable, the given message and then the given record, but it
 * asks the helper for the writable database separately for each call.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class SavePmRunnable implements Runnable {
    final PMDetail detail;
    final JsonMessage message;
    final JsonPM pm;

    SavePmRunnable(PMDetail pmDetail, JsonMessage jsonMessage, JsonPM pM) {
        detail = pmDetail;
        message = jsonMessage;
        pm = pM;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(detail);
        helper.saveMessage(helper.getWritableDatabase(), message);
        helper.savePm(helper.getWritableDatabase(), pm, false);
        helper.close();
    }
}
