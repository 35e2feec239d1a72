/*
 * Final UI-thread step of the fragment chain. It dismisses the fragment's progress dialog when
 * showDialog was set and the dialog is still showing, calls onTaskFinished, and passes a non-null
 * fresh result to the callback's onError.
 */
package com.quanorel.ingage.core.Fragment;

import com.quanorel.ingage.core.util.DebugLog;

// step 4
class FragmentDismissRunnable implements Runnable {
    final FragmentBackgroundRunnable backgroundStep;
    final Object result;

    FragmentDismissRunnable(FragmentBackgroundRunnable backgroundStep, Object result) {
        this.backgroundStep = backgroundStep;
        this.result = result;
    }

    @Override
    public void run() {

        if (backgroundStep.resultStep.starter.showDialog
                && backgroundStep.resultStep.starter.fragment.progressDialog != null
                && backgroundStep.resultStep.starter.fragment.progressDialog
                .isShowing()) {
            // A dialog whose window has already gone throws IllegalArgumentException on dismiss,
            // and it is ignored so the rest of the step still runs.
            try {
                backgroundStep.resultStep.starter.fragment.progressDialog
                        .dismiss();
            } catch (IllegalArgumentException e) {

            }
        }
        backgroundStep.resultStep.starter.fragment.onTaskFinished();
        // A null result, from a failed or empty fresh load, skips the callback.
        if (backgroundStep.resultStep.starter.callback != null && result != null) {
            backgroundStep.resultStep.starter.callback
                    .onError(result);
        } else {
            DebugLog
                    .logWarn("WARN",
                            "async task callback or result is null, so do nothing to main activity");
        }

    }
}
