/*
 * Opens TaskDetail for one task row with request code 41, so the adapter's callback receives the
 * result.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.activity.task.TaskDetail;

class TaskDetailClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonTask task;

    TaskDetailClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonTask task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(holder.outer.context, TaskDetail.class);
        // Only the task's id and type travel, so TaskDetail must load everything else itself from
        // these two values.
        intent.putExtra("taskId", task.getId());
        intent.putExtra("type", task.getType());
        holder.outer.callback.startActivityForResult(intent, 41);
    }
}
