/*
 * Timer task bound to an AttendanceDetailOld that posts a ProgressStepRunnable to the UI thread on
 * each run.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.annotation.TargetApi;

class ProgressTickTask extends AttendanceDetailOld.ReflectiveTimerTask {
    final AttendanceDetailOld detailOld;

    ProgressTickTask(AttendanceDetailOld attendanceDetailOld) {
        // The qualified super call is required because ReflectiveTimerTask is an inner class of
        // AttendanceDetailOld.
        attendanceDetailOld.super();
        detailOld = attendanceDetailOld;
    }

    @Override
    @TargetApi(11)
    public void run() {
        detailOld.runOnUiThread(new ProgressStepRunnable(this));
    }
}
