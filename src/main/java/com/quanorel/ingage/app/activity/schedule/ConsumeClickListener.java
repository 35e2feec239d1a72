/*
 * Records each click through NBSEventTrace and does nothing else, so tapping the view triggers no
 * schedule action.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConsumeClickListener implements View.OnClickListener {

    final Schedule schedule;

    ConsumeClickListener(Schedule activity) {
        this.schedule = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}
