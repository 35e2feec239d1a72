/*
 * Runs on the UI thread and moves the tab's list view to the row index found by
 * EntityListLoadCallback.
 */
package com.quanorel.ingage.app.activity.entity;

class SetSelectionTask implements Runnable {
    final ScrollToPositionTask parent;

    SetSelectionTask(ScrollToPositionTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.holder.listView.setSelection(parent.position);
    }
}
