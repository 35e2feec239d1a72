/*
 * Worker-thread half of starting a recording: blocks touches, releases old recorders and starts a
 * new one under the activity monitor. On failure it only re-enables touch; on success it posts
 * RecordStartUiRunnable unless a stop already arrived.
 */
package com.quanorel.ingage.app.activity.entity;

class RecordStartRunnable implements Runnable
{
    final AbstractVoiceRecorder owner;

    RecordStartRunnable(AbstractVoiceRecorder activity)
    {
        this.owner = activity;
    }

    public void run()
    {
        owner.touchable = false;
        owner.releaseRecorders();
        synchronized (owner.activity)
        {
            if (!owner.initRecorder())
            {
                owner.touchable = true;
                return;
            }
        }
        owner.touchable = true;
        if (!owner.stopped)
        {
            owner.activity.runOnUiThread(new RecordStartUiRunnable(this));
        }
    }
}
