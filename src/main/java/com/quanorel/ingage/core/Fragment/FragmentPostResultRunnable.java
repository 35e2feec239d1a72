/*
 * Runs on the UI thread with the cached result. It calls onTaskFinished and passes a non-null
 * result to onResult. It then starts a new thread running FragmentBackgroundRunnable for the fresh
 * load.
 */
package com.quanorel.ingage.core.Fragment;

import com.quanorel.ingage.core.util.DebugLog;

// step 2
class FragmentPostResultRunnable implements Runnable {
    final FragmentAsyncTaskRunnable starter;
    final Object result;

    FragmentPostResultRunnable(FragmentAsyncTaskRunnable starter, Object result) {
        this.starter = starter;
        this.result = result;
    }

    @Override
    public void run() {

        starter.fragment.onTaskFinished();
        if (starter.callback != null && result != null) {
            starter.callback.onResult(result);
        } else {
            DebugLog
                    .logWarn("WARN",
                            "async task callback or result is null, so do nothing to main activity");
        }

        // step 3: begin loading fresh results in background thread
        Thread task = new Thread(new FragmentBackgroundRunnable(this));
        task.start();
        // Adding each thread after it starts keeps a reference to every fresh-load thread in the
        // fragment's threads list.
        starter.fragment.threads.add(task);
    }
}
