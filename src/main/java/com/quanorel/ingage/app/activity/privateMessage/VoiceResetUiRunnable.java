/*
 * Returns the voice controls to their idle look on the UI thread after VoiceClearRunnable has
 * released the recorders. It hides the recording, volume, trash and cancel views, and restores the
 * up_cancel hint and color that the touch listener uses outside the recording layout. It resets
 * the touch button's background, text and color, and shows timeText again.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.graphics.Color;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class VoiceResetUiRunnable implements Runnable {
    final VoiceClearRunnable parent;

    VoiceResetUiRunnable(VoiceClearRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.owner.cancelText.setVisibility(View.GONE);
        this.parent.owner.volumeView.setVisibility(View.GONE);
        ((View) this.parent.owner.volumeView.getParent()).setVisibility(View.GONE);
        this.parent.owner.recordingLayout.setVisibility(View.GONE);
        this.parent.owner.resetRecordViews();
        this.parent.owner.trashView.setVisibility(View.GONE);
        this.parent.owner.cancelText.setText(LabelUtils.getTemplateString(this.parent.owner.activity, R.string.up_cancel));
        this.parent.owner.cancelText.setTextColor(Color.parseColor("#FFB3B3B3"));
        this.parent.owner.touchButton.setBackgroundResource(R.drawable.press_talk);
        this.parent.owner.touchButton.setTextColor(Color.parseColor("#FF088BE4"));
        this.parent.owner.touchButton.setText(LabelUtils.getTemplateString(this.parent.owner.activity, R.string.touch_voice));
        this.parent.owner.timeText.setVisibility(View.VISIBLE);
    }
}
