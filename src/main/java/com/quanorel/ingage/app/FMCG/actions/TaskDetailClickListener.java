/*
 * Opens the task detail screen for one task, sending its id and type. The screen is started
 * through the adapter's callback so its result returns with request code 41.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.activity.task.TaskDetail;

class TaskDetailClickListener
        implements View.OnClickListener {
    final HomeAdapter.ItemViewHolder outer;
    final JsonTask task;

    TaskDetailClickListener(HomeAdapter.ItemViewHolder itemViewHolder, JsonTask jsonTask) {
        this.outer = itemViewHolder;
        this.task = jsonTask;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(this.outer.adapter.context, TaskDetail.class);
        intent.putExtra("taskId", this.task.getId());
        intent.putExtra("type", this.task.getType());
        // The callback must be set; there is no path through the context here.
        this.outer.adapter.callback.startActivityForResult(intent, 41);
    }
}
