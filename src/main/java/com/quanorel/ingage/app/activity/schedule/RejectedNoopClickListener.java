/*
 * Reports the click to the tracing hook and does nothing else, so taps on its view change no
 * state.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RejectedNoopClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    RejectedNoopClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

}
