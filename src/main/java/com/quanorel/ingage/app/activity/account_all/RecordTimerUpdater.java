/*
 * Drives voice playback progress in 50 ms steps: each run posts a UI tick, advances
 * playbackPosition and schedules playbackTicker again, until playback stops or the position passes
 * the recording length.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.VoicePlayButton;

class RecordTimerUpdater implements Runnable {
    final RecordEditorActivity activity;

    RecordTimerUpdater(RecordEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Views are looked up once and cached on the activity for later ticks.
        if (activity.promptView == null) {
            activity.promptView = (TextView) activity.findViewById(R.id.prompt);
        }

        if (activity.playVoiceButton == null) {
            activity.playVoiceButton = (VoicePlayButton) activity.findViewById(R.id.play_voice);
        }

        // With recordSeconds 3, the tick runs for positions 0 through 3000; at 3050 the stopper
        // runs and the position resets to 0.
        if (activity.playing && activity.playbackPosition <= activity.recordSeconds * 1000) {

            activity.runOnUiThread(new RecordTimerTick(this));

            activity.playbackPosition = activity.playbackPosition + 50L;
            activity.handlerAux.postDelayed(activity.playbackTicker, 50L);
        } else {
            activity.runOnUiThread(new RecordTimerStopper(this));
            activity.playbackPosition = 0;
        }
    }
}
