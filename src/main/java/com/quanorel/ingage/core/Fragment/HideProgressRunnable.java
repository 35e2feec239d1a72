/*
 * Runs on the UI thread as the activity's fresh load begins, only calling onTaskStarted and
 * leaving the dialog as it is.
 */
package com.quanorel.ingage.core.Fragment;

class HideProgressRunnable implements Runnable {
    final BackgroundTaskRunnable backgroundStep;

    HideProgressRunnable(BackgroundTaskRunnable backgroundStep) {
        this.backgroundStep = backgroundStep;
    }

    @Override
    public void run() {
        backgroundStep.resultStep.task.activity.onTaskStarted();
    }
}
