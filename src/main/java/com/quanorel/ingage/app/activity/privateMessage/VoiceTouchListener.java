/*
 * Drives voice recording from touches. A press inside the touch button starts recording. Moving
 * over the recording layout, widened by a 10 dp margin, shows the cancel state, and moving off it
 * shows the idle state again. Lifting the finger over the layout cancels; lifting it elsewhere
 * sends, unless no timer tick has passed yet.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

class VoiceTouchListener implements View.OnTouchListener {
    final VoiceRecorder owner;

    VoiceTouchListener(VoiceRecorder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // Slack in pixels added on each side of recordingLayout for the move and release tests.
        final int fix = this.owner.activity.getResources().getDimensionPixelSize(R.dimen.dp_10);
        switch (event.getAction()) {
            // Action 0 is a press, ignored unless the owner is enabled.
            case 0:
                if (this.owner.enabled) {
                    int touchPosition[] = new int[]{0, 0};
                    this.owner.touchButton.getLocationOnScreen(touchPosition);
                    int layoutPosition[] = new int[]{0, 0};
                    this.owner.recordView.getLocationOnScreen(layoutPosition);
                    DebugLog.logError("motionEvent", event.getX() + "," + event.getY());
                    // Event coordinates are relative to the touched view, and the button's box is
                    // its screen position minus recordView's. A button at (100, 900) with
                    // recordView at (0, 800) and size 200x80 gives x 100..300, y 100..180.
                    if (this.owner.touchButton.getVisibility() == View.VISIBLE && event.getX() >= ((float) (touchPosition[0] - layoutPosition[0])) && event.getX() <= ((float) ((touchPosition[0] - layoutPosition[0]) + this.owner.touchButton.getWidth())) && event.getY() >= ((float) (touchPosition[1] - layoutPosition[1])) && event.getY() <= ((float) ((touchPosition[1] - layoutPosition[1]) + this.owner.touchButton.getHeight()))) {
                        this.owner.beginVoiceRecord();
                        this.owner.elapsedSeconds = (int) event.getY();
                        if ((this.owner.activity instanceof PMDetail)) {
                            MessageListAdapter adapter = ((PMDetail) this.owner.activity).adapter;
                            if ((adapter != null) && (adapter.mediaPlayer != null)) {
                                adapter.clearPlaybackState();
                            }
                        }
                        break;
                    }
                    // Returning false leaves this press unconsumed by the listener.
                    return false;
                }
                return false;
            // Action 1 is the release; a discarded recording is not handled further.
            case 1:
                if (this.owner.discarded) {
                    return false;
                }
                this.owner.trashView.setVisibility(View.GONE);
                this.owner.volumeView.setVisibility(View.VISIBLE);
                ((View) this.owner.volumeView.getParent()).setVisibility(View.VISIBLE);
                // With layout x 200..500, y 300..600 and 30 px slack, a release inside x 170..530,
                // y 270..630 cancels; any point outside sends.
                if ((event.getX() < ((float) (this.owner.recordingLayout.getLeft() - fix))) || (event.getX() > ((float) (this.owner.recordingLayout.getRight() + fix))) || (event.getY() < ((float) (this.owner.recordingLayout.getTop() - fix))) || (event.getY() > ((float) (this.owner.recordingLayout.getBottom() + fix)))) {
                    // mode below 1 means no timer tick yet. The recording is reported too short
                    // and is neither sent nor cancelled here.
                    if (this.owner.mode < 1) {
                        this.owner.showRecordTooShort();
                        return true;
                    }
                    this.owner.releaseRecorderAsync();
                    this.owner.onRecordReady();
                    DebugLog.logError("record send", "record send");
                    break;
                }
                this.owner.cancelRecording();
                DebugLog.logError("record canceled", "record canceled");

                break;
            // Action 2 is a move. It uses the same widened test as the release, so the hint
            // matches what lifting the finger would do.
            case 2:
                if ((event.getX() < ((float) (this.owner.recordingLayout.getLeft() - fix))) || (event.getX() > ((float) (this.owner.recordingLayout.getRight() + fix))) || (event.getY() < ((float) (this.owner.recordingLayout.getTop() - fix))) || (event.getY() > ((float) (this.owner.recordingLayout.getBottom() + fix)))) {
                    this.owner.trashView.setVisibility(View.GONE);
                    this.owner.volumeView.setVisibility(View.VISIBLE);
                    ((View) this.owner.volumeView.getParent()).setVisibility(View.VISIBLE);
                    this.owner.cancelText.setTextColor(Color.parseColor("#FFB3B3B3"));
                    this.owner.cancelText.setText(LabelUtils.getTemplateString(this.owner.activity, R.string.up_cancel));
                    break;
                }
                this.owner.trashView.setVisibility(View.VISIBLE);
                this.owner.volumeView.setVisibility(View.GONE);
                ((View) this.owner.volumeView.getParent()).setVisibility(View.GONE);
                this.owner.cancelText.setTextColor(Color.parseColor("#FFF04747"));
                this.owner.cancelText.setText(LabelUtils.getTemplateString(this.owner.activity, R.string.lose_cancel));
                break;
            // Other actions are consumed without change.
            default:
                break;
        }
        return true;
    }
}
