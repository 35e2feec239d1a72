/*
 * Runs on the UI thread for VoiceStartRunnable and only starts the owner's asynchronous recorder
 * release.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class VoiceStopUiRunnable implements Runnable {
    final VoiceStartRunnable parent;

    VoiceStopUiRunnable(VoiceStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.owner.releaseRecorderAsync();
    }
}
