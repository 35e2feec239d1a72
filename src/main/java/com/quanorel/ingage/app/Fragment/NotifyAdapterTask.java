/*
 * Posted to the UI thread by PMMessageCallback after the fetched messages are saved. It refreshes
 * the message list adapter and writes a debug log entry.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.core.util.DebugLog;

class NotifyAdapterTask implements Runnable
{
    final PMMessageCallback parentTask;
    
    NotifyAdapterTask(PMMessageCallback parentTask)
    {
        this.parentTask = parentTask;
    }
    
    @Override
    public void run()
    {
        parentTask.listFragment.adapter.notifyDataSetChanged();
        DebugLog.logError("notifyDataSetChanged", "notifyDataSetChanged");
    }
}
