/*
 * Runs on the UI thread as the last step of the activity task chain, after the fresh load. It
 * dismisses the progress dialog only if the task asked for one and it is still showing. It then
 * calls onTaskFinished and hands a non-null fresh result to the callback's onError. All task
 * settings are reached through backgroundStep.resultStep.task.
 */
package com.quanorel.ingage.core.Fragment;

import com.quanorel.ingage.core.util.DebugLog;

class DismissAndDeliverRunnable implements Runnable {
    final BackgroundTaskRunnable backgroundStep;
    final Object result;

    DismissAndDeliverRunnable(BackgroundTaskRunnable backgroundStep,
                                     Object result) {
        this.backgroundStep = backgroundStep;
        this.result = result;
    }

    @Override
    public void run() {
            if (backgroundStep.resultStep.task.showDialog
                    && backgroundStep.resultStep.task.activity.progressDialog != null
                    && backgroundStep.resultStep.task.activity.progressDialog
                    .isShowing()) {
                // Dismissing a dialog whose window is already detached throws
                // IllegalArgumentException, which is ignored so that onTaskFinished still runs.
                try {
                    backgroundStep.resultStep.task.activity.progressDialog
                            .dismiss();
                } catch (IllegalArgumentException e) {

                }
            }
            backgroundStep.resultStep.task.activity.onTaskFinished();
            if (backgroundStep.resultStep.task.callback != null && result != null) {
                backgroundStep.resultStep.task.callback
                        .onError(result);
            } else {
                DebugLog
                        .logWarn("WARN",
                                "async task callback or result is null, so do nothing to main activity");
            }
    }
}
