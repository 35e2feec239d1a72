/*
 * Runnable wrapper that releases the activity's recorder when run, so the release can be posted to
 * a handler or thread.
 */
package com.quanorel.ingage.app.activity.account_all;

class RecordResetRunnable implements Runnable {
    final RecordEditorActivity activity;

    RecordResetRunnable(RecordEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.releaseRecorder();
    }
}
