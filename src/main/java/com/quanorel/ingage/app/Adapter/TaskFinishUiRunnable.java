/*
 * Last step of the task finish chain, reached through the parent links to the holder. It refreshes
 * through the adapter's callback and then resyncs alarms.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class TaskFinishUiRunnable implements Runnable
{
    final TaskFinishRefreshRunnable parent;
    
    TaskFinishUiRunnable(TaskFinishRefreshRunnable runnable)
    {
        parent = runnable;
    }
    
    @Override
    public void run()
    {
        parent.parent.holder.outer.callback.refresh();
        AlarmHelper.trySyncAlarms(parent.parent.holder.outer.context);
    }
}
