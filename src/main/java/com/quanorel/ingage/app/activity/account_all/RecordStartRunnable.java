/*
 * Starts a new voice recording: it releases any previous recorder, starts recording while holding
 * the activity's lock, and on success starts the seconds timer on the UI thread.
 */
package com.quanorel.ingage.app.activity.account_all;

import com.quanorel.ingage.core.util.DebugLog;

class RecordStartRunnable implements Runnable {
    final RecordEditorActivity activity;

    RecordStartRunnable(RecordEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        DebugLog.logError("record Voice1", "record Voice1");
        DebugLog.logError("clear before init record1", "clear before init record1");
        activity.releaseRecorder();
        DebugLog.logError("clear before init record2", "clear before init record2");
        // Locking on the activity keeps startRecording from overlapping other code that
        // synchronizes on the same activity.
        synchronized (activity) {
            if (!activity.startRecording()) {
                return;
            }
        }
        // Skips the timer when the recording was canceled while it was starting.
        if (!activity.recordCanceled) {
            activity.runOnUiThread(new RecordTimerStarter(this));
        }

    }
}
