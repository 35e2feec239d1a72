/*
 * Timer task bound to an AttendanceDetailOld that posts a FastProgressStepRunnable to the UI
 * thread on each run.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.annotation.TargetApi;

class FastProgressTickTask extends AttendanceDetailOld.ReflectiveTimerTask {
    final AttendanceDetailOld detailOld;

    FastProgressTickTask(AttendanceDetailOld attendanceDetailOld) {
        // The qualified super call is needed because ReflectiveTimerTask is an inner class of
        // AttendanceDetailOld.
        attendanceDetailOld.super();
        detailOld = attendanceDetailOld;
    }

    @Override
    @TargetApi(11)
    public void run() {
        detailOld.runOnUiThread(new FastProgressStepRunnable(this));
    }
}
