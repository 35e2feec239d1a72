/*
 * Performs one UI-thread step of the donut animation that leads to showing the last sign time on
 * AttendanceDetailOld. Each tick sets mode 3 and adds 1 to the progress. At 100, it sets
 * needFirstReset, shows the last sign time and cancels fastStepTimer.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

class FastProgressStepRunnable implements Runnable {
    final FastProgressTickTask task;

    FastProgressStepRunnable(FastProgressTickTask fastProgressTickTask) {
        task = fastProgressTickTask;
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(11)
    public void run() {
        // A reset requested by AttendanceSubmitCallback puts the progress at -1 without notifying,
        // so the +1 below draws the ring starting from 0.
        if (task.detailOld.needLastReset) {
            task.detailOld.donutProgress.setProgressSilently(-1);
            task.detailOld.needLastReset = false;
        }
        task.detailOld.donutProgress.setMode(3);
        int i = task.detailOld.donutProgress.getProgress() + 1;
        if (i <= 100 && task.detailOld.donutProgress.getMode() == 3) {
            task.detailOld.donutProgress.setProgress(i);
            if (i <= 50) {
                // Both ranges use a period of 13, so this animation runs at a constant speed from
                // start to finish.
                task.detailOld.fastStepTimer.setPeriod(13L);
            } else if (i > 50 && i < 100) {
                task.detailOld.fastStepTimer.setPeriod(13L);
            } else if (100 == i) {
                // needFirstReset lets ProgressStepRunnable start its own animation from 0 the next
                // time it runs.
                task.detailOld.needFirstReset = true;
                task.detailOld.showLastSignTime();
                task.detailOld.fastStepTimer.cancel();
            }
        } else {
            // If the progress is already 100 on entry, i becomes 101 and only fastTimer is
            // cancelled.
            task.detailOld.fastTimer.cancel();
        }
    }
}
