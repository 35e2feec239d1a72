package com.quanorel.ingage.app.activity.account_all;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Timer;

/**
 * Restarts the per-second recording counter on the UI thread and sets the record_time label.
 */
class RecordTimerStarter implements Runnable {
    final RecordStartRunnable parent;

    RecordTimerStarter(RecordStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DebugLog.logError("record Voice3", "record Voice3");
        // The old timer and task are cancelled first so that only one counter ticks and seconds
        // are not counted twice.
        if (parent.activity.timer != null) {
            parent.activity.timer.cancel();
        }

        if (parent.activity.recordTimerTask != null) {
            parent.activity.recordTimerTask.cancel();
        }

        // Passing true makes the timer thread a daemon, so it does not keep the process alive.
        parent.activity.timer = new Timer(true);
        parent.activity.recordTimerTask = new RecordSecondTimerTask(this);

        // The first tick comes after one second and then one every second, so recordSeconds tracks
        // elapsed whole seconds.
        parent.activity.timer.schedule(parent.activity.recordTimerTask, 1000, 1000);

        ((TextView) parent.activity.findViewById(R.id.record_time)).setText(LabelUtils.getTemplateString(parent.activity, R.string.lose_end));

        DebugLog.logError("record Voice4", "record Voice4");
    }
}
