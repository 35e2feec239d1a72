package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Cancel button of the early end-work dialog. It continues the flow by starting location.
 */
class AttendanceCancelClickListener implements View.OnClickListener {
    final AttendanceDetailCallback2 owner;

    AttendanceCancelClickListener(AttendanceDetailCallback2 attendancedetailcallback2) {
        owner = attendancedetailcallback2;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.activity.startLocating();
    }
}
