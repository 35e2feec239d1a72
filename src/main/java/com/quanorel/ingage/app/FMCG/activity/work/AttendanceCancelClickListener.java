/*
 * Cancel button of the early end-work dialog built by AttendanceTimeCheckCallback. After recording
 * the click with NBSEventTrace, it carries on with the attendance by calling startLocating on the
 * callback's activity.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AttendanceCancelClickListener implements View.OnClickListener {
    final AttendanceTimeCheckCallback owner;

    AttendanceCancelClickListener(AttendanceTimeCheckCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.activity.startLocating();
    }
}
