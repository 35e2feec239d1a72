/*
 * Each timer tick hands the work to a ProgressTickRunnable on the UI thread through runOnUiThread,
 * because the Timer thread is not the UI thread.
 */
package com.quanorel.ingage.app.activity.attendance;

import java.util.TimerTask;

class EndWorkTimerTask extends TimerTask {
    final AttendanceEndWorkResult result;

    EndWorkTimerTask(AttendanceEndWorkResult attendanceEndWorkResult) {
        result = attendanceEndWorkResult;
    }

    @Override
    public void run() {
        result.runOnUiThread(new ProgressTickRunnable(this));
    }
}
