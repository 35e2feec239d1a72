/*
 * UI-thread half of stopping, posted by RecordStopRunnable. It hides the recording overlay, clears
 * its images through resetViews and sets the cancel hint back to its default text and color. It
 * then gives the voice button back its press-to-talk background, text and color, undoing what
 * startRecord set. The padding is set again after the background because setBackgroundResource can
 * apply the drawable's own padding.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class RecordStopUiRunnable implements Runnable
{
    final RecordStopRunnable stopTask;

    RecordStopUiRunnable(RecordStopRunnable t)
    {
        this.stopTask = t;
    }

    public void run()
    {
        stopTask.owner.cancelText.setVisibility(View.GONE);
        stopTask.owner.volumeView.setVisibility(View.GONE);
        stopTask.owner.recordingView.setVisibility(View.GONE);
        stopTask.owner.resetViews();
        stopTask.owner.cancelIcon.setVisibility(View.GONE);
        stopTask.owner.cancelText.setTextColor(Color.parseColor("#FFB3B3B3"));
        stopTask.owner.cancelText.setText(LabelUtils.getTemplateString(stopTask.owner.activity, R.string.up_cancel));
        stopTask.owner.voiceButton.setBackgroundResource(R.drawable.press_talk);
       
        
        int paddingSize = stopTask.owner.activity.getResources().getDimensionPixelSize(R.dimen.dp_1);
        stopTask.owner.voiceButton.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        stopTask.owner.voiceButton.setText(LabelUtils.getTemplateString(stopTask.owner.activity, R.string.touch_voice));
        stopTask.owner.voiceButton.setTextColor(Color.parseColor("#FF088BE4"));
    }

}
