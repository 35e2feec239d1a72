/*
 * Last step of the task delete chain, reached back through the parent links to the holder. It asks
 * the adapter's callback to refresh and then resyncs alarms.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class DeleteTaskUiRunnable implements Runnable
{
    final DeleteTaskRefreshRunnable parent;
    
    DeleteTaskUiRunnable(DeleteTaskRefreshRunnable runnable)
    {
        parent = runnable;
    }
    
    @Override
    public void run()
    {
        parent.parent.parent.holder.outer.callback.refresh();
        AlarmHelper.trySyncAlarms(parent.parent.parent.holder.outer.context);
    }
}
