/*
 * Handles the server reply to delaying a schedule or task row. A reply whose scode is non-empty
 * and successful shows a toast chosen by the item's type, asks the adapter's callback to refresh
 * and resyncs alarms. A failing scode is turned into a string resource looked up by that name and
 * toasted. A null reply, or one without an scode, gives no feedback.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.StringUtils;

class DelayActionCallback extends ResultHandler
{
    /**
     * Reaches the outer ScheduleTaskAdapter for its context and callback.
     */
    final ScheduleTaskAdapter.ItemViewHolder holder;
    
    /**
     * Used only to choose between the schedule and task success messages.
     */
    final JsonElementTitle task;
    
    DelayActionCallback(ScheduleTaskAdapter.ItemViewHolder holder, Context context, JsonElementTitle task)
    {
        super(context);
        this.holder = holder;
        this.task = task;
    }
    
    @Override
    protected void onErrorHandled()
    {
        
    }
    
    /*
     * 延期成功
     */
    @Override
    protected void onSuccess(JsonElement output)
    {
        JsonActionResult result = (JsonActionResult)output;
        if ((result != null) && StringUtils.hasText(result.scode))
        {
            if (result.isResultOk())
            {
                if (task instanceof JsonSchedule)
                {
                    Toast.makeText(holder.outer.context, R.string.delay_schedule_success, Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(holder.outer.context, R.string.delay_task_success, Toast.LENGTH_LONG).show();
                }
                // The refresh and the alarm sync run only on success, in that order.
                holder.outer.callback.refresh();
                AlarmHelper.trySyncAlarms(holder.outer.context);
            }
            else
            {
                // scode serves as a string resource name, so the toast shows the message for that
                // code.
                LabelUtils.makeLabelToast(holder.outer.context,
                    StringResources.getStringByName(getContext(), result.scode),
                    Toast.LENGTH_SHORT).show();
            }
        }
    }
}
