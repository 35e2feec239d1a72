/*
 * Timer tick that counts recording seconds up to a cap of 60 and sends each new count to the
 * playback handler as the message's what value.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.os.Message;

import java.util.TimerTask;

class RecordSecondTimerTask extends TimerTask {
    final RecordTimerStarter parent;

    RecordSecondTimerTask(RecordTimerStarter parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // At 60 the counter stops: 59 becomes 60 and is sent, after which ticks do nothing.
        if (parent.parent.activity.recordSeconds < 60) {
            parent.parent.activity.recordSeconds = parent.parent.activity.recordSeconds + 1;

            Message msg = new Message();
            msg.what = parent.parent.activity.recordSeconds;
            parent.parent.activity.playbackHandler.sendMessage(msg);
        }
    }
}
