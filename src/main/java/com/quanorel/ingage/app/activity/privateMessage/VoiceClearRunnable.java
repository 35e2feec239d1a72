/*
 * Stops a recording. It pauses the volume updater and marks the owner paused, so a pending
 * VoiceRecordStartRunnable shows no recording UI. It then releases the recorders on the current
 * thread and resets the views on the UI thread through VoiceResetUiRunnable.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.core.util.DebugLog;

class VoiceClearRunnable implements Runnable {
    final VoiceRecorder owner;

    VoiceClearRunnable(VoiceRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.amplitudeRunnable != null) {
            this.owner.amplitudeRunnable.paused = true;
        }
        this.owner.paused = true;
        DebugLog.logError("clear after clear record1", "clear after clear record1");
        this.owner.releaseRecorders();
        DebugLog.logError("clear after clear record2", "clear after clear record2");
        this.owner.activity.runOnUiThread(new VoiceResetUiRunnable(this));
    }
}
