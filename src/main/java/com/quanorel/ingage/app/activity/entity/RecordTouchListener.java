/*
 * Turns touches on the record area into recorder gestures. A press inside the voice button's
 * bounds starts recording. While the finger moves, being inside the recording overlay widened by a
 * margin shows the cancel state, and being outside it shows the normal meter. On release, inside
 * the overlay cancels, under one second shows the too-short notice, and 1 to 59 seconds stops and
 * completes.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

class RecordTouchListener implements View.OnTouchListener
{
    final AbstractVoiceRecorder owner;

    RecordTouchListener(AbstractVoiceRecorder v)
    {
        this.owner = v;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        NBSEventTrace.onTouchEvent(v, event);
        // Pixel margin that widens the overlay's hit box on all four sides, for both MOVE and UP.
        final int margin = owner.activity.getResources().getDimensionPixelSize(R.dimen.dp_10);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                int[] votePosition = {0, 0};
                // Presses are refused while a recorder is being set up or while the too-short
                // notice is up.
                if (!owner.touchable)
                {
                    return false;
                }
                // The button's screen position minus the record view's screen position gives its
                // box in recordView coordinates, the frame of getX and getY. For a button at
                // screen x 300, a parent at 20 and a width of 200, x from 280 to 480 starts
                // recording.
                owner.voiceButton.getLocationOnScreen(votePosition);
                int[] parentPosition = {0, 0};
                owner.recordView.getLocationOnScreen(parentPosition);
                DebugLog.logError("motionEvent", event.getX() + "," + event.getY());
                // recording starts only when the press lands on the voice button
                if ((owner.voiceButton.getVisibility() == View.VISIBLE)
                    && (event.getX()) >= (votePosition[0]) - (parentPosition[0])
                    && event.getX() <= (votePosition[0] - parentPosition[0] + owner.voiceButton.getWidth())
                    && event.getY() >= votePosition[1] - parentPosition[1]
                    && (event.getY() <= (votePosition[1]) - (parentPosition[1]) + owner.voiceButton.getHeight()))
                {
                    owner.startRecord();
                    owner.startY = (int) event.getY();
                }
                else
                {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that has already been cancelled ends here without touching the UI.
                if (owner.cancelled)
                {
                    return false;
                }
                // Restores the normal overlay state, which MOVE may have switched to cancel mode.
                owner.cancelIcon.setVisibility(View.GONE);
                owner.cancelText.setTextColor(Color.parseColor("#FFB3B3B3"));
                owner.cancelText.setText(LabelUtils.getTemplateString(owner.activity, R.string.up_cancel));
                owner.volumeView.setVisibility(View.VISIBLE);
                owner.mikeView.setVisibility(View.VISIBLE);
                // A release over the overlay, widened by the margin, cancels; with a margin of 10
                // and an overlay left edge of 100, x of 95 still counts as inside.
                if (event.getX() >= owner.recordingView.getLeft() - margin
                    && event.getX() <= owner.recordingView.getRight() + margin
                    && event.getY() >= owner.recordingView.getTop() - margin
                    && event.getY() <= owner.recordingView.getBottom() + margin)
                {
                    owner.cancelRecord();
                }
                else
                    if (owner.seconds < 1)
                    {
                        owner.showTooShort();
                        return true;
                    }
                    else
                        if (owner.seconds < 60)
                        {
                            owner.stopRecord();
                            owner.onRecordComplete();
                        }
                break;
            // A gesture taken away by the system drops the recording.
            case MotionEvent.ACTION_CANCEL:
                owner.cancelRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // Outside the widened overlay: the normal meter and the default hint.
                if (event.getX() < owner.recordingView.getLeft() - margin
                    || event.getX() > owner.recordingView.getRight() + margin
                    || event.getY() < owner.recordingView.getTop() - margin
                    || event.getY() > owner.recordingView.getBottom() + margin)
                {
                    owner.cancelIcon.setVisibility(View.GONE);
                    owner.volumeView.setVisibility(View.VISIBLE);
                    owner.mikeView.setVisibility(View.VISIBLE);
                    owner.cancelText.setTextColor(Color.parseColor("#FFB3B3B3"));
                    owner.cancelText.setText(LabelUtils.getTemplateString(owner.activity, R.string.up_cancel));
                }
                else
                {
                    // Inside: the cancel icon shows, the meter and mike are hidden, and the cancel
                    // hint uses a second text color.
                    owner.cancelIcon.setVisibility(View.VISIBLE);
                    owner.volumeView.setVisibility(View.GONE);
                    owner.mikeView.setVisibility(View.GONE);
                    owner.cancelText.setTextColor(Color.parseColor("#FFF04747"));
                    owner.cancelText.setText(LabelUtils.getTemplateString(owner.activity, R.string.lose_cancel));
                }
                break;
            default:
                break;
        }
        // Every event not refused above is consumed.
        return true;
    }
}
