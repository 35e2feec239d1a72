/*
 * Runs when its async call succeeds and does not read the reply output. It sets up the activity's
 * shared TaskFinishDialog, offering the accept action only for tasks from a named record of a
 * listed entity type, and shows it. The task is then marked EntityHelper.STATE_TWO and the list is
 * redrawn. After 3000 ms, TaskFinishRefreshRunnable refreshes the screen and resyncs alarms.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.widget.TaskFinishDialog;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Arrays;

class TaskFinishCallback extends ResultHandler
{
    final ScheduleTaskAdapter.ItemViewHolder holder;
    
    final JsonTask task;
    
    TaskFinishCallback(ScheduleTaskAdapter.ItemViewHolder holder, Context context, JsonTask task)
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
     * 任务完成
     */
    @Override
    protected void onSuccess(JsonElement output)
    {
        // holder.outer.context must be an AsyncFragmentActivity. The dialog is a field of that
        // activity, so every row shares one instance.
        TaskFinishDialog dia = ((AsyncFragmentActivity)holder.outer.context).taskFinishDialog;
        
        // The accept action is offered only when the task comes from a named record whose belongId
        // is in EntityHelper.ENTITY_IDS.
        if (task.from != null && !TextUtils.isEmpty(task.from.belongName)
            && Arrays.asList(EntityHelper.ENTITY_IDS).contains(task.from.belongId))
        {
            dia.setup(true, holder.acceptListener, holder.dismissListener, holder.outer.context);
        }
        else
        {
            // Passing null instead of acceptListener leaves out the accept action.
            dia.setup(true, null, holder.dismissListener, holder.outer.context);
        }
        dia.setVisibility(View.VISIBLE);
        // The status is set locally so the redraw shows the change before the delayed refresh.
        task.status = EntityHelper.STATE_TWO.shortValue();
        holder.outer.notifyDataSetChanged();
        new Handler().postDelayed(new TaskFinishRefreshRunnable(this), 3000);
    }
    
}
