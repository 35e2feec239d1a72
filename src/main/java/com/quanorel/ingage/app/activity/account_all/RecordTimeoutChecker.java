/*
 * Runs on the UI thread once per timer tick to update the record button's progress and enforce the
 * 60-second recording limit. It reads the elapsed recordTime the timer task maintains on the
 * activity. During the final seconds the button paint turns red. At the limit it stops the timer
 * by setting recordCanceled, switches the screen to playback and delete controls, starts
 * background work, and schedules a prompt refresh one second later.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class RecordTimeoutChecker implements Runnable {
    final RecordTimerTask timerTask;

    RecordTimeoutChecker(RecordTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        // Ticks beyond 60000 ms or not on a 50 ms step are ignored entirely, including the
        // progress update.
        if (this.timerTask.activity.recordTime <= 60000 && this.timerTask.activity.recordTime % 50 == 0) {
            long l1 = this.timerTask.activity.recordTime / 1000;
            // recordTime is converted to whole seconds by integer division: 55000 to 59999 ms
            // gives 55 to 59 and turns the paint red, while exactly 60000 ms gives 60 and takes
            // the timeout branch.
            if (l1 >= 55) {
                if (l1 < 60) {
                    // last seconds before the limit are shown in red
                    this.timerTask.activity.recordButton.getPaint().setColor(this.timerTask.activity.getResources().getColor(R.color.record_red));
                } else {
                    ((TextView) this.timerTask.activity.findViewById(R.id.prompt)).setText(LabelUtils.getTemplateString(this.timerTask.activity, R.string.time_out));
                    ((ImageView) this.timerTask.activity.findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_pressed);
                    // Setting recordCanceled makes the next RecordTimerTask run stop rescheduling
                    // itself, so the timeout branch runs once per recording.
                    this.timerTask.activity.recordCanceled = true;
                    this.timerTask.activity.recordTouched = true;
                    // The one-second delay lets the time-out prompt show before PromptTextUpdater
                    // replaces it with the recorded length or the touch-to-record text.
                    new Handler().postDelayed(new TimeOutHintPoster(this), 1000);
                    this.timerTask.activity.recordButton.setBackgroundResource(R.drawable.voice_record_normal);
                    this.timerTask.activity.findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
                    this.timerTask.activity.runInBackground();
                    this.timerTask.activity.findViewById(R.id.play_voice).setVisibility(View.VISIBLE);
                    this.timerTask.activity.findViewById(R.id.begin_the_recording).setVisibility(View.GONE);
                }
            }
            // Progress is reported against the fixed 60000 ms limit, so 30000 ms draws the button
            // half full.
            this.timerTask.activity.recordButton.setPlayProgress(this.timerTask.activity.recordTime, 60000);
        }
    }
}
