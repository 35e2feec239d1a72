/*
 * Hands InputFocusRunnable to the UI thread, so this can run on any thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ShowInputRunnable implements Runnable {
    final VoiceRecorder owner;

    ShowInputRunnable(VoiceRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new InputFocusRunnable(this));
    }
}
