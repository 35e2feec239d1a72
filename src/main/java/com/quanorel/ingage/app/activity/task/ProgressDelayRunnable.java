/*
 * Delayed check that shows the accept bar on the UI thread unless the detail activity's pending
 * flag is set.
 */
package com.quanorel.ingage.app.activity.task;

class ProgressDelayRunnable implements Runnable {
    final TaskDetailOffsetListener host;

    ProgressDelayRunnable(TaskDetailOffsetListener listener) {
        this.host = listener;
    }

    @Override
    public void run() {
        if (!this.host.taskDetail.pending) {
            // The view change is posted through runOnUiThread because views may only be touched on
            // the UI thread.
            this.host.taskDetail.runOnUiThread(new ProgressShowUiRunnable(this));
        }

    }
}
