/*
 * Runs on the Timer thread once a second, as VoiceRecordUiRunnable schedules it. Each run advances
 * the owner's mode count and sends the new count to the owner's handler as message.what.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Message;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
    final VoiceRecordUiRunnable parent;

    RecordTimerTask(VoiceRecordUiRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.owner.mode++;
        Message message = new Message();
        message.what = this.parent.parent.owner.mode;
        this.parent.parent.owner.handler.sendMessage(message);
    }
}
