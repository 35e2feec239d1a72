/*
 * Selects the list row at the task's index in the owner callback's list tab. It runs through
 * runOnUiThread, started by ScrollToPositionTask.
 */
package com.quanorel.ingage.app.activity.account;

class ScrollToPositionRunnable implements Runnable {

    final ScrollToPositionTask task;

    ScrollToPositionRunnable(ScrollToPositionTask task) {

        this.task = task;
    }

    @Override
    public void run() {

        task.owner.listHolder.listView.setSelection(task.index);
    }
}
