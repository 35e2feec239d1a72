/*
 * First step of the delayed scroll posted by EntityListLoadCallback: when the Handler fires, it
 * hands the work to the UI thread through SetSelectionTask.
 */
package com.quanorel.ingage.app.activity.entity;

class ScrollToPositionTask implements Runnable {
    final int position;
    final EntityListLoadCallback parent;

    ScrollToPositionTask(EntityListLoadCallback parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.list.runOnUiThread(new SetSelectionTask(this));
    }
}
