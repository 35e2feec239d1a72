/*
 * Posted to the UI thread by ShortRecordResetRunnable and calls stopRecord, which restores the
 * idle voice button after a too-short recording.
 */
package com.quanorel.ingage.app.activity.entity;

class ResetUiRunnable implements Runnable
{
    final ShortRecordResetRunnable resetTask;

    ResetUiRunnable(ShortRecordResetRunnable t)
    {
        this.resetTask = t;
    }

    @Override
    public void run()
    {
        resetTask.owner.stopRecord();
    }

}
