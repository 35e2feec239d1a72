/*
 * Runs on the UI thread for ProgressDelayRunnable and makes the task detail screen's accept bar
 * visible.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

class ProgressShowUiRunnable implements Runnable {
    final ProgressDelayRunnable parent;

    ProgressShowUiRunnable(ProgressDelayRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void run() {
        this.parent.host.taskDetail.acceptLayout.setVisibility(View.VISIBLE);
    }
}
