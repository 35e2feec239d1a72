/*
 * PlayProgressTask posts this to the UI thread to redraw the player's adapter with the new play
 * time.
 */
package com.quanorel.ingage.app.Adapter;

class NotifyDataRunnable implements Runnable {
    final ListVoicePlayer.PlayProgressTask progressTask;
    NotifyDataRunnable(ListVoicePlayer.PlayProgressTask progressTask) {
        this.progressTask = progressTask;
    }

    @Override
    public void run() {
        this.progressTask.voicePlayer.adapter.notifyDataSetChanged();
    }
}
