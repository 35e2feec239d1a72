/*
 * Click listener that reports the click to the tracing agent and then passes its
 * AttendanceDetailOld to the static AttendanceDetailOld.showDetail.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowDetailClickListener implements View.OnClickListener {
    final AttendanceDetailOld detailOld;

    ShowDetailClickListener(AttendanceDetailOld attendanceDetailOld) {
        detailOld = attendanceDetailOld;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AttendanceDetailOld.showDetail(detailOld);
    }
}
