/*
 * Delayed step of the recording timeout that moves the prompt update onto the editor's UI thread,
 * since Handler callbacks may run elsewhere.
 */
package com.quanorel.ingage.app.activity.account_all;

class TimeOutHintPoster implements Runnable {
    final RecordTimeoutChecker checker;

    TimeOutHintPoster(RecordTimeoutChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        this.checker.timerTask.activity.runOnUiThread(new PromptTextUpdater(this));
    }
}
