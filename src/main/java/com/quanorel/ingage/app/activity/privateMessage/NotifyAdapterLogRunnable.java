/*
 * Tells the detail adapter that its data changed and logs that at error level; it touches views,
 * so it must run on the UI thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.core.util.DebugLog;

class NotifyAdapterLogRunnable implements Runnable {
    final PMDetail detail;

    NotifyAdapterLogRunnable(PMDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.adapter.notifyDataSetChanged();
        DebugLog.logError("notifyDataSetChanged", "true");
    }
}
