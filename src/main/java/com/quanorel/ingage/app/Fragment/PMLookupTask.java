/*
 * Reads the full stored copy of one conversation by id from the local database and posts
 * PMUpdateUiTask to the UI thread. That task merges the stored copy into the fragment's matching
 * list entry.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;

class PMLookupTask implements Runnable
{
    final MessageFragment listFragment;
    final JsonPM pm;
    final Activity activity;
    
    PMLookupTask(MessageFragment listFragment, JsonPM pm, Activity activity)
    {
        this.listFragment = listFragment;
        this.pm = pm;
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        JsonPM fullItem = PrivateMessageDbHelper.getPmById(pm.id,activity);
        activity.runOnUiThread(new PMUpdateUiTask(this, fullItem));
    }
}
