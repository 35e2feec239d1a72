/*
 * Runs on the UI thread once playback ends and resets the playback controls through
 * resetPlaybackUi.
 */
package com.quanorel.ingage.app.activity.account_all;

class RecordTimerStopper implements Runnable {
    final RecordTimerUpdater parent;

    RecordTimerStopper(RecordTimerUpdater parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.resetPlaybackUi();
    }
}
