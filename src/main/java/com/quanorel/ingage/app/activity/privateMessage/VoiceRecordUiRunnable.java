/*
 * Shows the recording UI on the UI thread once VoiceRecordStartRunnable has a recorder ready. It
 * restarts the one-second timer that drives RecordTimerTask and shows the current mode as seconds.
 * It makes the volume view, recording layout and cancel hint visible, then starts the owner's
 * VolumeUpdater on its handler.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.graphics.Color;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Timer;

class VoiceRecordUiRunnable implements Runnable {
    final VoiceRecordStartRunnable parent;

    VoiceRecordUiRunnable(VoiceRecordStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DebugLog.logError("record Voice3", "record Voice3");
        // Earlier timers and tasks are cancelled first, so only one task advances mode each
        // second.
        if (this.parent.owner.timer != null) {
            this.parent.owner.timer.cancel();
        }
        if (this.parent.owner.amplitudeTask != null) {
            this.parent.owner.amplitudeTask.cancel();
        }
        // The timer is a daemon, so it does not keep the process alive. The first tick comes after
        // one second, then one each second.
        this.parent.owner.timer = new Timer(true);
        this.parent.owner.amplitudeTask = new RecordTimerTask(this);
        this.parent.owner.timer.schedule(this.parent.owner.amplitudeTask, 1000, 1000);
        String timeText = this.parent.owner.mode + LabelUtils.getTemplateString(this.parent.owner.activity, R.string.second);
        this.parent.owner.timeText.setText(timeText);
        DebugLog.logError("record Voice4", "record Voice4");
        this.parent.owner.volumeView.setVisibility(View.VISIBLE);
        ((View) this.parent.owner.volumeView.getParent()).setVisibility(View.VISIBLE);
        this.parent.owner.recordingLayout.setVisibility(View.VISIBLE);
        this.parent.owner.showRecordingUi();
        this.parent.owner.cancelText.setVisibility(View.VISIBLE);
        this.parent.owner.trashView.setVisibility(View.GONE);
        this.parent.owner.cancelText.setText(LabelUtils.getTemplateString(this.parent.owner.activity, R.string.up_cancel));
        this.parent.owner.cancelText.setTextColor(Color.parseColor("#FFB3B3B3"));
        // The updater is created once and reused, with paused cleared before it is posted again.
        if (this.parent.owner.amplitudeRunnable == null) {
            this.parent.owner.amplitudeRunnable = this.parent.owner.new VolumeUpdater();
        }
        this.parent.owner.amplitudeRunnable.paused = false;
        this.parent.owner.handler.post(this.parent.owner.amplitudeRunnable);
        if (this.parent.owner.tooShort) {
            this.parent.owner.showRecordTooShort();
        }
    }
}
