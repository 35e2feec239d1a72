/*
 * Runs on the thread started by FragmentPostResultRunnable. It posts FragmentHideProgressRunnable
 * to tell the fragment a task has started, blocks on loadFresh, then posts FragmentDismissRunnable
 * with the result. If the fragment has no activity at either check, the step ends there: the
 * dialog is not dismissed and onTaskFinished is not called.
 */
package com.quanorel.ingage.core.Fragment;

import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.core.activity.task.TaskException;
import com.quanorel.ingage.core.util.DebugLog;

// step 3
class FragmentBackgroundRunnable implements Runnable {
    final FragmentPostResultRunnable resultStep;

    FragmentBackgroundRunnable(FragmentPostResultRunnable resultStep) {
        this.resultStep = resultStep;
    }

    @Override
    public void run() {
        // step 3: notify task start and load fresh results in
        // background thread
        FragmentActivity activity = resultStep.starter.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new FragmentHideProgressRunnable(this));
        Object result = null;
        try {
            if (resultStep.starter.callable != null) {
                result = resultStep.starter.callable.loadFresh();
            } else {
                DebugLog.logWarn("WARN", "async task callable is null");
            }
        } catch (TaskException ex) {

            // An exception leaves result null, so step 4 still dismisses the dialog but calls no
            // callback.
            DebugLog.logError("ERROR", ex.getMessage());
        }

        // step 4: dismiss progress dialog and post the latest results to main
        // activity
        FragmentActivity resultActivity = resultStep.starter.fragment.getActivity();
        if (resultActivity == null) {
            return;
        }
        resultActivity.runOnUiThread(new FragmentDismissRunnable(this, result));

    }
}
