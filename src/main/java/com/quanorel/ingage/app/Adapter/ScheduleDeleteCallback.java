/*
 * Handles the reply to deleting a schedule. If scode is non-empty and successful, the schedule is
 * removed from the adapter's items and the list is redrawn. After 3000 ms,
 * ScheduleDeleteRefreshRunnable refreshes the screen and resyncs alarms. A failing scode is
 * toasted as the string resource of that name, and null replies or replies without an scode are
 * ignored.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.StringUtils;

class ScheduleDeleteCallback extends ResultHandler
{
    final ScheduleTaskAdapter.ItemViewHolder holder;
    
    final JsonSchedule schedule;
    
    ScheduleDeleteCallback(ScheduleTaskAdapter.ItemViewHolder holder, Context context, JsonSchedule schedule)
    {
        super(context);
        this.holder = holder;
        this.schedule = schedule;
    }
    
    @Override
    protected void onErrorHandled()
    {
        
    }
    
    /*
     * 删除成功
     */
    @Override
    protected void onSuccess(JsonElement output)
    {
        JsonActionResult result = (JsonActionResult)output;
        if ((result != null) && StringUtils.hasText(result.scode))
        {
            if (result.isResultOk())
            {
                // The contains check means an already removed schedule causes no error; the list
                // is still redrawn.
                if (holder.outer.getItems().contains(schedule))
                {
                    holder.outer.getItems().remove(schedule);
                }
                holder.outer.notifyDataSetChanged();
                // Bound to the looper of the thread running onSuccess; the follow-up runs there
                // after 3000 ms.
                new Handler().postDelayed(new ScheduleDeleteRefreshRunnable(this), 3000);
            }
            else
            {
                LabelUtils.makeLabelToast(holder.outer.context,
                    StringResources.getStringByName(getContext(), result.scode),
                    Toast.LENGTH_SHORT).show();
            }
        }
    }
    
}
