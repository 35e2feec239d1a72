/*
 * Runs after the schedule delete delay. It posts ScheduleDeleteUiRunnable to the UI thread only
 * when the adapter's callback exists and returns a non-null activity; otherwise it does nothing.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;

class ScheduleDeleteRefreshRunnable implements Runnable
{
    final ScheduleDeleteCallback parent;
    
    ScheduleDeleteRefreshRunnable(ScheduleDeleteCallback callback)
    {
        parent = callback;
    }
    
    @Override
    public void run()
    {
        Activity activity = null;
        if (parent.holder.outer.callback != null)
        {
            activity = parent.holder.outer.callback.getActivity();
        }
        if (activity != null)
        {
            activity.runOnUiThread(new ScheduleDeleteUiRunnable(this));
        }
    }
}
