/*
 * Runs after a delay once an item has been removed. If the adapter's callback still has an
 * activity, it hands RefreshAlarmRunnable to that activity's UI thread.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;

class RefreshTaskRunnable implements Runnable
{
    final RemoveTaskCallback owner;

    RefreshTaskRunnable(RemoveTaskCallback removeTaskCallback)
    {
        this.owner = removeTaskCallback;
    }

    /**
     * {@inheritDoc}
     *
     * @see Runnable#run()
     */
    @Override
    public void run()
    {
        // Activity stays null when the callback is null or returns no activity, and in that case
        // the refresh is skipped.
        Activity activity = null;
        if (owner.owner.adapter.callback != null)
        {
            activity = owner.owner.adapter.callback.getActivity();
        }

        if (activity != null)
        {
            activity.runOnUiThread(new RefreshAlarmRunnable(this));
        }

    }

}
