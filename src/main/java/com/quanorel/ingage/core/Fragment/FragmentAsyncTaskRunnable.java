/*
 * Starts the fragment task chain by posting the progress step to the UI thread and loading the
 * cached result on the thread running this runnable. It then posts FragmentPostResultRunnable,
 * which delivers that result and starts a new thread for the fresh load. The later steps read
 * these settings through their starter field. The activity is looked up again before each post
 * because the fragment may detach while loading, and if it is gone the chain stops silently.
 */
package com.quanorel.ingage.core.Fragment;

import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.core.activity.task.ResultCallback;
import com.quanorel.ingage.core.activity.task.ResultTask;
import com.quanorel.ingage.core.activity.task.TaskException;
import com.quanorel.ingage.core.util.DebugLog;

class FragmentAsyncTaskRunnable implements Runnable {
    final BaseFragment fragment;
    final boolean showDialog;
    /**
     * A value of -1 means the progress dialog gets no title.
     */
    final int titleResId;
    final int messageResId;
    final ResultTask callable;
    final ResultCallback callback;

    FragmentAsyncTaskRunnable(BaseFragment fragment, boolean showDialog, int titleResId, int messageResId, ResultTask callable, ResultCallback callback) {
        this.fragment = fragment;
        this.showDialog = showDialog;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // step 1: start progress dialog and begin loading from cache in
        // background thread on main thread
        activity.runOnUiThread(new FragmentShowProgressRunnable(this));
        Object result = null;
        try {
            if (callable != null) {
                result = callable.loadCached();
            } else {
                DebugLog.logWarn("WARN", "async task callable is null");
            }
        } catch (TaskException ex) {

            // On failure result stays null, so step 2 skips the callback but still starts the
            // fresh load.
            DebugLog.logError("ERROR", ex.getMessage());
        }

        // step 2: post the cache results to main activity on main thread
        FragmentActivity resultActivity = fragment.getActivity();
        if(resultActivity != null)resultActivity.runOnUiThread(new FragmentPostResultRunnable(this, result));
    }
}
