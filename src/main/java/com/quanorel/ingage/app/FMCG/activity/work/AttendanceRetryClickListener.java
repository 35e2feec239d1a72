/*
 * Retry action for an attendance submission. It records the click, then calls submitAttendance
 * again on the callback's activity.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AttendanceRetryClickListener implements View.OnClickListener {
    final AttendanceSubmitCallback outer;

    AttendanceRetryClickListener(AttendanceSubmitCallback attendanceSubmitCallback) {
        outer = attendanceSubmitCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The flag is set before submitAttendance so that this call is treated as a resubmission.
        outer.activity.isResubmit = true;
        outer.activity.submitAttendance();
    }
}
