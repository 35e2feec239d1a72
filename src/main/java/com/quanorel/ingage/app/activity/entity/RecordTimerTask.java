/*
 * Runs once a second on the Timer's background thread: increments the recorder's seconds and sends
 * the new value as msg.what to uiHandler, which updates the label and applies the limit.
 */
package com.quanorel.ingage.app.activity.entity;

import android.os.Message;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask
{
    final RecordStartUiRunnable startUiTask;

    RecordTimerTask(RecordStartUiRunnable t)
    {
        this.startUiTask = t;
    }

    public void run()
    {
        startUiTask.startTask.owner.seconds++;
        Message message = new Message();
        message.what = startUiTask.startTask.owner.seconds;
        startUiTask.startTask.owner.uiHandler.sendMessage(message);
    }
}
