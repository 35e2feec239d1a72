/*
 * Updates the recording's seconds display for each timer message and ends the recording at 60
 * seconds. Below 55 it only shows owner.mode with the seconds label. From 55 to 59 it also shows a
 * toast with the seconds left, created on first use. At 60 or more it releases the recorder,
 * reports the recording ready and resets mode to 0.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SecondsHandler extends Handler {
    final VoiceRecorder owner;

    SecondsHandler(VoiceRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        String temp = this.owner.mode + LabelUtils.getTemplateString(this.owner.activity, R.string.second);
        this.owner.timeText.setText(temp);
        if (this.owner.toast == null) {
            this.owner.toast = LabelUtils.makeLabelToast(this.owner.activity, LabelUtils.getTemplateString(this.owner.activity, R.string.second_left).replace("N", "" + msg.what), 1000);
            this.owner.toast = LabelUtils.makeLabelToast(this.owner.activity, LabelUtils.getTemplateString(this.owner.activity, R.string.second_left).replace("N", "" + msg.what), 1000);
        }
        // Count down the last seconds, then finish the recording at 60 seconds.
        if (msg.what >= 55) {
            if (msg.what < 60) {
                // For example, what 57 shows 3 seconds left.
                this.owner.toast.setText(LabelUtils.getTemplateString(this.owner.activity, R.string.second_left).replace("N", "" + (60 - msg.what)));
                this.owner.toast.show();
                return;
            }
            this.owner.releaseRecorderAsync();
            this.owner.onRecordReady();
            this.owner.mode = 0;
        }
    }
}
