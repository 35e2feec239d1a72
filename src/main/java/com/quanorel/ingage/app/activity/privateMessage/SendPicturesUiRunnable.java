package com.quanorel.ingage.app.activity.privateMessage;

/**
 * Runs on the UI thread and passes the chosen pictures on to sendPictures.
 */
class SendPicturesUiRunnable implements Runnable {
    final SendPicturesRunnable parent;

    SendPicturesUiRunnable(SendPicturesRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.detail.sendPictures(parent.list);
    }
}
