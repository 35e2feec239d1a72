/*
 * Click listener that only reports the click to the tracing agent; the detailOld it holds is never
 * read.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {
    final AttendanceDetailOld detailOld;

    NoOpClickListener(AttendanceDetailOld attendanceDetailOld) {
        detailOld = attendanceDetailOld;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}
