/*
 * Click handler that reports the click to the event-trace hook, then makes the R.id.more section
 * of the task form visible and removes the add_more view from layout with GONE.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ShowMoreClickListener implements View.OnClickListener {

    final TaskCreate taskCreate;

    ShowMoreClickListener(TaskCreate taskCreate) {
        this.taskCreate = taskCreate;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        taskCreate.findViewById(R.id.more).setVisibility(View.VISIBLE);
        taskCreate.findViewById(R.id.add_more).setVisibility(View.GONE);
    }
}
