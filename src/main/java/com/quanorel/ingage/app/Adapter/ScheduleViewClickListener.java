/*
 * Reports the click to NBSEventTrace and then hands its item, cast to JsonSchedule, to the
 * holder's deleteSchedule. The cast fails unless the title given to the constructor is a
 * JsonSchedule.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ScheduleViewClickListener implements OnClickListener
{
    final ScheduleTaskAdapter.ItemViewHolder holder;
    
    final JsonElementTitle task;
    
    ScheduleViewClickListener(ScheduleTaskAdapter.ItemViewHolder holder, JsonElementTitle title)
    {
        this.holder = holder;
        task = title;
    }
    
    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        holder.deleteSchedule((JsonSchedule)task);
    }
}
