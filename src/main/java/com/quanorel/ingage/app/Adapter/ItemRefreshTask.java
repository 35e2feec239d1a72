/*
 * When run, tells the target's voice player callback that playback has ended.
 */
package com.quanorel.ingage.app.Adapter;

class ItemRefreshTask implements Runnable {
    final VoicePlayer.PlayTimeUpdater target;
    ItemRefreshTask(VoicePlayer.PlayTimeUpdater target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.voicePlayer.callback.onPlaybackEnded();
    }
}
