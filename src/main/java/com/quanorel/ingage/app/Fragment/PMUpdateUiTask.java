/*
 * Runs on the UI thread to copy the stored state of one conversation onto its entry in the
 * fragment's list, then refresh the adapter. Only the first matching entry is changed. Any
 * exception, such as a non-JsonPM entry failing the cast, is swallowed, and the adapter is then
 * not notified.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PMUpdateUiTask implements Runnable
{
    final PMLookupTask parentTask;
    final JsonPM pm;
    
    PMUpdateUiTask(PMLookupTask parentTask, JsonPM pm)
    {
        this.parentTask = parentTask;
        this.pm = pm;
    }
    
    @Override
    public void run()
    {
        try
        {
            for (JsonElement el : parentTask.listFragment.pmItems)
            {
                JsonPM item = (JsonPM) el;
                // An entry matches on an equal id, or on an equal compareId when the stored
                // compareId is positive.
                if (item.id != pm.id && (pm.compareId<=0 || item.compareId!=pm.compareId))
                    continue;
                item.content = pm.content;
                item.lastMessageId = pm.lastMessageId;
                item.draftContent = pm.draftContent;
                item.readState = pm.readState;
                item.unreadCount = pm.unreadCount;
                // The unread count ends up taken from the pm the lookup was started with,
                // replacing the stored value assigned on the line above.
                item.unreadCount = parentTask.pm.unreadCount;
                item.lastStatus = pm.lastStatus;
                item.admin = pm.admin;
                item.dead = pm.dead;
                item.top = pm.top;
                item.mute = pm.mute;
                item.unreadAtMeLastTime = pm.unreadAtMeLastTime;
                break;
            }
            parentTask.listFragment.adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {

        }
    }
}
