/*
 * UI-thread half of starting a recording, posted by RecordStartRunnable, which reaches the
 * recorder's state through startTask.owner. It replaces any old ticker with a fresh daemon Timer,
 * shows the overlay with the elapsed time and starts the volume poll. If tooShort was set in the
 * meantime, it calls showTooShort again so that the notice replaces the overlay just drawn.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.Timer;

class RecordStartUiRunnable implements Runnable
{
    final RecordStartRunnable startTask;

    RecordStartUiRunnable(RecordStartRunnable t)
    {
        this.startTask = t;
    }

    public void run()
    {
        if (startTask.owner.timer != null)
        {
            startTask.owner.timer.cancel();
        }
        if (startTask.owner.timerTask != null)
        {
            startTask.owner.timerTask.cancel();
        }
        startTask.owner.timer = new Timer(true);
        startTask.owner.timerTask = new RecordTimerTask(this);
        // The first tick comes 1000 ms after this, so the label reads 0 until then and seconds
        // counts whole seconds held.
        startTask.owner.timer.schedule(startTask.owner.timerTask, 1000, 1000); // 定时执行。第二个参数代表定时启动的时间。第三个参数代表定时时间间隔
        // Shows the current seconds, which is 0 after startRecord, followed by the localized unit
        // label.
        String temp = startTask.owner.seconds + LabelUtils.getTemplateString(startTask.owner.activity, R.string.second);
        startTask.owner.timeText.setText(temp);
        startTask.owner.timeText.setVisibility(View.VISIBLE);
        startTask.owner.volumeView.setVisibility(View.VISIBLE);
        startTask.owner.mikeView.setVisibility(View.VISIBLE);
        startTask.owner.recordingView.setVisibility(View.VISIBLE);
        startTask.owner.showRecordingLayout();
        startTask.owner.cancelText.setVisibility(View.VISIBLE);
        startTask.owner.cancelIcon.setVisibility(View.GONE);
        startTask.owner.cancelText.setTextColor(Color.parseColor("#FFB3B3B3"));
        startTask.owner.cancelText.setText(LabelUtils.getTemplateString(startTask.owner.activity, R.string.up_cancel));
        startTask.owner.cancelIcon.setImageResource(R.drawable.recording_cancel);
        // Overrides the size set by showRecordingLayout with the same margin and size that
        // showTooShort uses.
        android.widget.LinearLayout.LayoutParams params =
                        (android.widget.LinearLayout.LayoutParams) startTask.owner.cancelIcon.getLayoutParams();
        params.setMargins(0,
                          startTask.owner.activity.getResources().getDimensionPixelSize(R.dimen.dp_27),
                          0,
                          0);
        params.width = startTask.owner.activity.getResources().getDimensionPixelSize(R.dimen.dp_73);
        params.height = startTask.owner.activity.getResources().getDimensionPixelSize(R.dimen.dp_64);
        startTask.owner.cancelIcon.setLayoutParams(params);
        // One AmplitudeRunnable is reused across recordings, and clearing its stopped flag before
        // posting restarts the 100 ms loop.
        if (startTask.owner.amplitudeRunnable == null)
        {
            startTask.owner.amplitudeRunnable = startTask.owner.new AmplitudeRunnable();
        }
        startTask.owner.amplitudeRunnable.stopped = false;
        startTask.owner.uiHandler.post(startTask.owner.amplitudeRunnable);
        if (startTask.owner.tooShort)
        {
            startTask.owner.showTooShort();
        }
    }
}
