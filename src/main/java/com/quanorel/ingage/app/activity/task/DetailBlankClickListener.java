/*
 * Reports clicks on its view to NBSEventTrace and takes no other action; the TaskDetail it holds
 * is not touched.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailBlankClickListener implements View.OnClickListener {

    final TaskDetail detail;


    DetailBlankClickListener(TaskDetail taskDetail) {
        detail = taskDetail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
