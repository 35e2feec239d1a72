package com.quanorel.ingage.app.activity.privateMessage;

import java.util.ArrayList;

/**
 * Moves the work to the UI thread, where the chosen pictures are sent.
 */
class RunOnUiListRunnable implements Runnable {
    final PMDetail detail;
    final ArrayList list;

    RunOnUiListRunnable(PMDetail detail, ArrayList list) {
        this.detail = detail;
        this.list = list;
    }

    @Override
    public void run() {
        detail.runOnUiThread(new UpdateListUiRunnable(this));
    }
}
