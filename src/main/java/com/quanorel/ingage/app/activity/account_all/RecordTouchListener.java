/*
 * Press-and-hold recording button: a touch-down starts a recording and a lift or cancel stops it.
 * Touches are handled only while both the recording area and the begin button are visible;
 * otherwise the listener returns false and the view gets the event.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DebugLog;

class RecordTouchListener implements View.OnTouchListener {
    final RecordEditorActivity activity;

    RecordTouchListener(RecordEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        activity.getResources().getDimensionPixelSize(R.dimen.dp_10);
        if (activity.findViewById(R.id.the_recording_area).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.begin_the_recording).getVisibility() == View.VISIBLE) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Resets the per-recording flags; setting pendingTime to 0 makes the next
                    // submit take a new feed stamp.
                    activity.recordCanceled = false;
                    activity.recordButton.getPaint().setColor(activity.getResources().getColor(R.color.record_green));
                    activity.pendingTime = 0l;
                    View v1 = activity.findViewById(R.id.begin_the_recording);
                    v1.setBackgroundResource(R.drawable.voice_record_pressed);
                    activity.recordTouched = false;
                    // The recorder start is posted to playbackHandler rather than run inside the
                    // touch callback.
                    activity.playbackHandler.post(activity.startRecordTask);
                    int[] position = {0, 0};
                    activity.recordButton.getLocationOnScreen(position);
                    DebugLog.logError("motionEvent", event.getX() + "," + event.getY());
                    activity.beginNewRecording();
                    // Consuming the down event is what makes the view deliver the matching up or
                    // cancel to this listener.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The return value for ACTION_UP and ACTION_CANCEL comes from finishRecording.
                    return activity.stopRecording(true);
                // Moves are consumed without calling finishRecording.
                default:
                    return true;
            }
        }
        return false;
    }
}
