/*
 * Runnable that AccountListCallback posts after a delay. When it runs it passes the scroll to the
 * UI thread through SetSelectionTask, together with the target row.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

class ScrollToPositionTask implements Runnable {
    final AccountListCallback parent;
    final int position;

    ScrollToPositionTask(AccountListCallback parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.account.runOnUiThread(new SetSelectionTask(this));
    }
}
