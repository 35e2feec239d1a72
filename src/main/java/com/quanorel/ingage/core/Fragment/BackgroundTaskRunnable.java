package com.quanorel.ingage.core.Fragment;

import com.quanorel.ingage.core.activity.task.TaskException;
import com.quanorel.ingage.core.util.DebugLog;

class BackgroundTaskRunnable implements Runnable {
    final PostResultRunnable resultStep;

    BackgroundTaskRunnable(PostResultRunnable resultStep) {
        this.resultStep = resultStep;
    }

    @Override
    public void run() {
        // step 3: notify task start and load fresh results in
        // background thread
        resultStep.task.activity.runOnUiThread(new HideProgressRunnable(this));
        Object result = null;
        try {
            if (resultStep.task.callable != null) {
                // A TaskException leaves result null, so nothing reaches the callback.
                result = resultStep.task.callable.loadFresh();
            } else {
                DebugLog.logWarn("WARN", "async task callable is null");
            }
        } catch (TaskException ex) {

            DebugLog.logError("ERROR", ex.getMessage());
        }

        // step 4: dismiss progress dialog and post the latest results to main
        // activity
        resultStep.task.activity.runOnUiThread(new DismissAndDeliverRunnable(this, result));

    }
}
