/*
 * Wraps PMDetail.loadMessages(false) in a Runnable so it can be posted to a thread or handler.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class LoadMessagesRunnable implements Runnable {
    final PMDetail detail;

    LoadMessagesRunnable(PMDetail pmDetail) {
        detail = pmDetail;
    }

    @Override
    public void run() {
        detail.loadMessages(false);
    }
}
