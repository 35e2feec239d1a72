package com.quanorel.ingage.app.activity.privateMessage;

import java.util.ArrayList;

/**
 * Moves the work to the UI thread, where the chosen pictures are sent.
 */
class SendPicturesRunnable implements Runnable {
    final PMDetail detail;
    final ArrayList list;

    SendPicturesRunnable(PMDetail detail, ArrayList list) {
        this.detail = detail;
        this.list = list;
    }

    @Override
    public void run() {
        detail.runOnUiThread(new SendPicturesUiRunnable(this));
    }
}
