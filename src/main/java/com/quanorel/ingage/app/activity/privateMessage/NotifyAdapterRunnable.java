/*
 * Calls notifyDataSetChanged on the detail adapter; it must be posted to the UI thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class NotifyAdapterRunnable implements Runnable {
    final PMDetail detail;

    NotifyAdapterRunnable(PMDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.adapter.notifyDataSetChanged();
    }
}
