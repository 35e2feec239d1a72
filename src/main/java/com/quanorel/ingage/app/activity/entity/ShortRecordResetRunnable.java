/*
 * Ends the one-second too-short window that showTooShort opens: it queues stopRecord on the UI
 * thread through ResetUiRunnable, then clears tooShort and re-enables touches without waiting.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.core.util.DebugLog;

class ShortRecordResetRunnable implements Runnable
{
    final AbstractVoiceRecorder owner;

    ShortRecordResetRunnable(AbstractVoiceRecorder v)
    {
        this.owner = v;
    }

    public void run()
    {
        owner.activity.runOnUiThread(new ResetUiRunnable(this));
        owner.tooShort = false;
        owner.touchable = true;
        DebugLog.logError("too short", "false");
    }
}
