/*
 * Updates the playback UI for one 50 ms step: the seconds prompt, the play button's progress, and
 * a record prompt when no recording file exists.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.text.TextUtils;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class RecordTimerTick implements Runnable {
    final RecordTimerUpdater parent;

    RecordTimerTick(RecordTimerUpdater parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The prompt changes only on whole seconds while playing; with 50 ms steps that is every
        // 20th tick, e.g. position 2000 shows 2 followed by the seconds label.
        if (parent.activity.playbackPosition % 1000 == 0 && parent.activity.playing) {
            parent.activity.promptView.setText((parent.activity.playbackPosition / 1000) + LabelUtils.getTemplateString(parent.activity, R.string.second));
        }
        // Progress is the position over the total recording length in milliseconds.
        parent.activity.playVoiceButton.setPlayProgress(parent.activity.playbackPosition, parent.activity.recordSeconds * 1000);

        if (TextUtils.isEmpty(parent.activity.filePath)) {
            TextView promptView = (TextView) parent.activity.findViewById(R.id.prompt);
            promptView.setText(LabelUtils.getTemplateString(parent.activity, R.string.touch_record));
        }
    }
}
