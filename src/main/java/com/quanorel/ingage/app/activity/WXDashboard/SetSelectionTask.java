/*
 * Runs on the UI thread and selects the stored row in the account list view, which it reaches
 * through the two parent links.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

class SetSelectionTask implements Runnable {
    final ScrollToPositionTask parent;

    SetSelectionTask(ScrollToPositionTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.listHolder.listView.setSelection(parent.position);
    }
}
