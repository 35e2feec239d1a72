/*
 * Last step of the schedule delete chain, reached through the parent links back to the holder. It
 * asks the adapter's callback to refresh and then resyncs alarms.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.alarm.AlarmHelper;

class ScheduleDeleteUiRunnable implements Runnable
{
    final ScheduleDeleteRefreshRunnable parent;
    
    ScheduleDeleteUiRunnable(ScheduleDeleteRefreshRunnable runnable)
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
