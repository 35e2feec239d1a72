/*
 * Handles the per-second tick messages from RecordTimerTask on the looper it was created on, with
 * msg.what carrying the elapsed seconds. Each tick refreshes the time label. In the last five
 * seconds a countdown toast is shown, and at MAX_SECONDS the recording is stopped and
 * onRecordComplete is called.
 */
package com.quanorel.ingage.app.activity.entity;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class RecordTimeHandler extends Handler
{
    final AbstractVoiceRecorder owner;

    RecordTimeHandler(AbstractVoiceRecorder v)
    {
        this.owner = v;
    }

    @Override
    public void handleMessage(Message msg)
    {
        String temp = owner.seconds + LabelUtils.getTemplateString(owner.activity,
                                                                   R.string.second);
        owner.timeText.setText(temp);
        // The toast is created once and reused; its first text uses msg.what, but it is only shown
        // after the setText below rewrites it.
        if (owner.tipToast == null)
        {
            owner.tipToast =
                LabelUtils.makeLabelToast(owner.activity,
                                          LabelUtils.getTemplateString(owner.activity,
                                                                       R.string.second_left).replace("N",
                                                                                                     msg.what
                                                                                                                     + ""),
                                          1000);
        }
        // With MAX_SECONDS at 60, ticks 55 to 59 replace N in the template with 5 down to 1, and
        // tick 60 stops and completes.
        if (msg.what >= AbstractVoiceRecorder.MAX_SECONDS - 5)
        {
            if (msg.what < AbstractVoiceRecorder.MAX_SECONDS)
            {
                owner.tipToast.setText(LabelUtils.getTemplateString(owner.activity,
                                                                    R.string.second_left).replace("N",
                                                                                                  (AbstractVoiceRecorder.MAX_SECONDS
                                                                                                                  - msg.what)
                                                                                                      + ""));
                owner.tipToast.show();
            }
            else
            {
                owner.stopRecord();
                owner.onRecordComplete();
            }
        }
    }
}
