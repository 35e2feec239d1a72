/*
 * Applies a refreshed conversation on the UI thread: it updates the conversation with the new pm
 * title and the intent's message, sets the result intent, then reloads the message list.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ApplyDetailRunnable implements Runnable {
    final RefreshDetailRunnable parent;
    final JsonMessage message;

    ApplyDetailRunnable(RefreshDetailRunnable refreshDetailRunnable, JsonMessage msg) {
        parent = refreshDetailRunnable;
        message = msg;
    }

    @Override
    public void run() {
        parent.detail.updateConversation(parent.detail.pm.title, message);
        parent.detail.setResultIntent();
        parent.detail.loadMessages(false);
    }
}
