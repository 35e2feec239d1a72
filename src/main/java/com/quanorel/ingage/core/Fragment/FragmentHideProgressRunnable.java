/*
 * Runs on the UI thread as the fresh load begins and only calls the fragment's onTaskStarted,
 * leaving the dialog alone.
 */
package com.quanorel.ingage.core.Fragment;

// step 3.1
class FragmentHideProgressRunnable implements Runnable {
    final FragmentBackgroundRunnable backgroundStep;

    FragmentHideProgressRunnable(FragmentBackgroundRunnable backgroundStep) {
        this.backgroundStep = backgroundStep;
    }

    @Override
    public void run() {
        backgroundStep.resultStep.starter.fragment.onTaskStarted();
    }
}
