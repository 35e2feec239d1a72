/*
 * Background save after a successful send: it stores the callback's message with its server ids
 * and status 1, then the updated conversation record.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class SaveMessageRunnable implements Runnable {
    final SendMessageCallback callback;

    SaveMessageRunnable(SendMessageCallback sendMessageCallback) {
        callback = sendMessageCallback;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(callback.detail);
        helper.saveMessage(helper.getWritableDatabase(), callback.message);
        helper.savePm(helper.getWritableDatabase(), callback.detail.pm, false);
        helper.close();
    }
}
