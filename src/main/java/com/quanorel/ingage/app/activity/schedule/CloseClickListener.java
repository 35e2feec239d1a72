/*
 * Click handler that reports the click to NBSEventTrace and then finishes the Schedule activity it
 * was built with, closing that screen.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
    final Schedule schedule;


    CloseClickListener(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        schedule.finish();
    }
}
