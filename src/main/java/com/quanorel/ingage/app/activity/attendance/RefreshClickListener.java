/*
 * Click listener that reports the click to the tracing agent and then calls refresh on the
 * AttendanceDetailOld it holds.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshClickListener implements View.OnClickListener {
    final AttendanceDetailOld detailOld;

    RefreshClickListener(AttendanceDetailOld attendanceDetailOld) {
        detailOld = attendanceDetailOld;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        detailOld.refresh();
    }
}
