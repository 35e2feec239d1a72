/*
 * Reports the click to the tracing hook and does nothing else, so taps on its view change no state
 * on the detail screen.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UnacceptedNoopClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    UnacceptedNoopClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

}
