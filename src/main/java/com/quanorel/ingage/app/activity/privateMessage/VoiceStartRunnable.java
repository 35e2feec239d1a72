/*
 * Posts the recorder release to the UI thread, then clears tooShort and re-enables recording at
 * once on the current thread, possibly before that release runs.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.core.util.DebugLog;

class VoiceStartRunnable implements Runnable {
    final VoiceRecorder owner;

    VoiceStartRunnable(VoiceRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new VoiceStopUiRunnable(this));
        this.owner.tooShort = false;
        this.owner.enabled = true;
        DebugLog.logError("too short", "false");
    }
}
