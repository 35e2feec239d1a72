/*
 * Reports clicks on its view only to NBSEventTrace, so the click takes effect without any other
 * action; the TaskDetail it holds is not used.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailPlaceholderClickListener implements View.OnClickListener {

    final TaskDetail detail;


    DetailPlaceholderClickListener(TaskDetail taskDetail) {
        detail = taskDetail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
