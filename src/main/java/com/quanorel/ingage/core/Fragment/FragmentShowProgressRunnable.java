/*
 * Runs on the UI thread as step 1 of the fragment chain. When showDialog is set, it shows a
 * ProgressDialog, untitled if titleResId is -1, and stores it in fragment.progressDialog so step 4
 * can dismiss it. It then calls onTaskStarted. Any exception is swallowed, so a failure while
 * showing the dialog also skips onTaskStarted.
 */
package com.quanorel.ingage.core.Fragment;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

// step 1
class FragmentShowProgressRunnable implements Runnable {
    final FragmentAsyncTaskRunnable starter;

    FragmentShowProgressRunnable(FragmentAsyncTaskRunnable starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        // 主线程访问放入try catch
        FragmentActivity activity = starter.fragment.getActivity();
        if (activity == null) {
            return;
        }
        try {
            if (starter.showDialog){
                starter.fragment.progressDialog = ProgressDialog.show(
                        activity,
                        starter.titleResId == -1 ? null : starter.fragment.getString(starter.titleResId),
                        starter.fragment.getString(starter.messageResId));
            }
            starter.fragment.onTaskStarted();
        }catch (Exception e) {

        }
    }
}
