/*
 * Click handler created from an attendance submit callback. After recording the click with
 * NBSEventTrace, it makes the start-work or end-work button clickable again, whichever the
 * activity's mode flags select.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AttendanceEnableClickListener implements View.OnClickListener {
    final AttendanceSubmitCallback outer;

    AttendanceEnableClickListener(AttendanceSubmitCallback attendanceSubmitCallback) {
        outer = attendanceSubmitCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // This is checked independently of isStartWork, so if neither flag is set both buttons
        // stay as they are.
        if (outer.activity.isEndWork) {
            outer.activity.endWorkButton.setClickable(true);
        }
        if(outer.activity.isStartWork)
            outer.activity.startWorkButton.setClickable(true);
    }
}
