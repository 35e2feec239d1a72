package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.core.util.DebugLog;

/**
 * Prepares a fresh recorder. Recording is disabled while initRecorder runs.
 */
class VoiceRecordStartRunnable implements Runnable {
    final VoiceRecorder owner;

    VoiceRecordStartRunnable(VoiceRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.enabled = false;
        DebugLog.logError("record Voice1", "record Voice1");
        DebugLog.logError("clear before init record1", "clear before init record1");
        this.owner.releaseRecorders();
        DebugLog.logError("clear before init record2", "clear before init record2");
        // initRecorder runs under the activity's monitor. On failure, recording is enabled again
        // and no UI is shown.
        synchronized (this.owner.activity) {
            if (!this.owner.initRecorder()) {
                this.owner.enabled = true;
                return;
            }
        }
        this.owner.enabled = true;
        // A clear that set paused in the meantime suppresses the recording UI.
        if (!this.owner.paused) {
            this.owner.activity.runOnUiThread(new VoiceRecordUiRunnable(this));
        }
    }
}
