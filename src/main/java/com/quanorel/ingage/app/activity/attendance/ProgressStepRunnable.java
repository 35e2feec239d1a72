/*
 * Performs one UI-thread step of the donut animation in mode 2 on AttendanceDetailOld. Each tick
 * adds 1 to the progress. At 100, it cancels firstTimer, re-enables the sign button with the
 * click_me_to_sign label and shows the attendce_success toast.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ProgressStepRunnable implements Runnable {
    final ProgressTickTask task;

    ProgressStepRunnable(ProgressTickTask progressTickTask) {
        task = progressTickTask;
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(11)
    public void run() {
        task.detailOld.donutProgress.setMode(2);
        // needFirstReset is set by FastProgressStepRunnable when it finishes. The progress is set
        // to -1 without notifying, so the +1 below draws the ring from 0.
        if (task.detailOld.needFirstReset) {
            task.detailOld.donutProgress.setProgressSilently(-1);
            task.detailOld.needFirstReset = false;
        }
        int i = task.detailOld.donutProgress.getProgress() + 1;
        if (i <= 100) {
            task.detailOld.donutProgress.setProgress(i);
            if (i <= 50) {
                // Both ranges use a period of 13, so this animation runs at a constant speed.
                task.detailOld.firstStepTimer.setPeriod(13L);
            } else if (i > 50 && i < 100) {
                task.detailOld.firstStepTimer.setPeriod(13L);
            } else if (100 == i) {
                task.detailOld.firstTimer.cancel();
                task.detailOld.signButton.setEnabled(true);
                ((TextView) task.detailOld.findViewById(R.id.text)).setText(LabelUtils.getTemplateString(task.detailOld, R.string.click_me_to_sign));
                Toast.makeText(task.detailOld, R.string.attendce_success, Toast.LENGTH_LONG).show();
            }
        } else {
            // If the progress is already 100 on entry, firstTimer is cancelled without re-enabling
            // the button or showing a toast.
            task.detailOld.firstTimer.cancel();
        }
    }
}
