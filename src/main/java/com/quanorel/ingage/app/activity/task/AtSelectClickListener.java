/*
 * Reports the click to NBSEventTrace, then asks the owning TaskDetail to open its selector.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AtSelectClickListener implements View.OnClickListener {

    final TaskDetail detail;


    AtSelectClickListener(TaskDetail taskDetail) {
        detail = taskDetail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        detail.openAtSelector();
    }
}
