/*
 * Worker-thread half of stopping: flags the volume poll and the recorder as stopped, releases
 * every recorder under the activity monitor, then posts RecordStopUiRunnable to restore the idle
 * UI.
 */
package com.quanorel.ingage.app.activity.entity;

class RecordStopRunnable implements Runnable
{
    final AbstractVoiceRecorder owner;

    RecordStopRunnable(AbstractVoiceRecorder activity)
    {
        this.owner = activity;
    }

    public void run()
    {
        if (owner.amplitudeRunnable != null)
        {
            owner.amplitudeRunnable.stopped = true;
        }
        owner.stopped = true;
        owner.releaseRecorders();
        owner.activity.runOnUiThread(new RecordStopUiRunnable(this));
    }
}
