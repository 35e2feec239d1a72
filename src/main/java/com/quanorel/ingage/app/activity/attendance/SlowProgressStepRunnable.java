/*
 * Performs one UI-thread step of a donut animation on AttendanceDetailOld that slows in the
 * middle. The period is 13 up to 30, 25 from 31 to 70, and 13 again from 71 to 99. At 100, it
 * cancels slowTimer, re-enables the sign button with click_me_to_sign and shows the
 * attendce_success toast. Unlike the other step runnables, it neither sets a mode nor resets the
 * progress.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SlowProgressStepRunnable implements Runnable {
    final SlowProgressTickTask task;

    SlowProgressStepRunnable(SlowProgressTickTask slowProgressTickTask) {
        task = slowProgressTickTask;
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(11)
    public void run() {
        // For example, a progress of 30 gives i = 31, which sets the 25 period and slows the next
        // ticks.
        int i = task.detailOld.donutProgress.getProgress() + 1;
        if (i <= 100) {
            task.detailOld.donutProgress.setProgress(i);
            if (i <= 30) {
                task.detailOld.slowStepTimer.setPeriod(13L);
            } else if (i > 30 && i <= 70) {
                task.detailOld.slowStepTimer.setPeriod(25L);
            } else if (i > 70 && i < 100) {
                task.detailOld.slowStepTimer.setPeriod(13L);
            } else if (100 == i) {
                task.detailOld.slowTimer.cancel();
                task.detailOld.signButton.setEnabled(true);
                ((TextView) task.detailOld.findViewById(R.id.text)).setText(LabelUtils.getTemplateString(task.detailOld, R.string.click_me_to_sign));
                Toast.makeText(task.detailOld, R.string.attendce_success, Toast.LENGTH_LONG).show();
            }
        } else {
            // If the progress is already 100 on entry, slowTimer is cancelled and nothing else
            // changes.
            task.detailOld.slowTimer.cancel();
        }
    }
}
