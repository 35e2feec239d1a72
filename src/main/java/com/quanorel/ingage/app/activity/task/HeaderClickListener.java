/*
 * Set on the task detail header once the details load. A click is only reported to NBSEventTrace,
 * and no other action follows.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HeaderClickListener implements View.OnClickListener {

    final TaskDetailCallback callback;


    HeaderClickListener(TaskDetailCallback tTaskDetailCallback) {
        callback = tTaskDetailCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
