/*
 * Refreshes the recording prompt text on the record editor after a timeout, reaching the activity
 * through the poster, checker and timer task chain.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.text.TextUtils;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class PromptTextUpdater implements Runnable {
    final TimeOutHintPoster poster;

    PromptTextUpdater(TimeOutHintPoster poster) {
        this.poster = poster;
    }

    @Override
    public void run() {
        // With no recorded file the prompt asks the user to touch to record; otherwise it shows
        // the duration as recordSeconds directly followed by the seconds label, for example 12
        // followed by that label.
        if (TextUtils.isEmpty(this.poster.checker.timerTask.activity.filePath)) {
            ((TextView) this.poster.checker.timerTask.activity.findViewById(R.id.prompt)).setText(LabelUtils.getTemplateString(this.poster.checker.timerTask.activity, R.string.touch_record));
        } else {
            ((TextView) this.poster.checker.timerTask.activity.findViewById(R.id.prompt)).setText(this.poster.checker.timerTask.activity.recordSeconds + LabelUtils.getTemplateString(this.poster.checker.timerTask.activity, R.string.second));
        }
    }
}
