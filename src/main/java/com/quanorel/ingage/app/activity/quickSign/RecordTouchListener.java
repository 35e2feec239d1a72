package com.quanorel.ingage.app.activity.quickSign;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DebugLog;

/**
 * Press-and-hold recording: down starts and up or cancel finishes. It acts only while the recording
 * area and start button are both visible; otherwise it returns false so the touch is not consumed.
 */
class RecordTouchListener implements View.OnTouchListener {
	RecordTouchListener(QuickSignRecord mainActivity) {
		this.record = mainActivity;
	}

	final QuickSignRecord record;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		boolean resultFlag = true;
		record.getResources().getDimensionPixelSize(R.dimen.dp_10);
		if (record.findViewById(R.id.the_recording_area).getVisibility() == View.VISIBLE
				&& record.findViewById(R.id.begin_the_recording).getVisibility() == View.VISIBLE) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				record.recordTooShort = false;
				record.beginRecordingButton.getPaint()
						.setColor(record.getResources().getColor(R.color.record_green));
				// Resets state for the new press: recordStartTime drives the 60 s limit, and
				// recordPressed false lets the tick loop run.
				record.recordStartTime = 0;
				record.findViewById(R.id.begin_the_recording).setBackgroundResource(R.drawable.voice_record_pressed);
				record.recordPressed = false;
				// Posts hideRecordingRunnable, which RecordTickRunnable keeps reposting every 50
				// ms.
				record.handler.post(record.recordingRunnable);
				final int location[] = { 0, 0 };
				record.beginRecordingButton.getLocationOnScreen(location);
				DebugLog.logError("motionEvent", event.getX() + "," + event.getY());
				record.startRecording();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// finishRecording's result decides whether the up or cancel event is consumed.
				resultFlag = record.finishRecording(true);
				break;
			}
		} else {
			resultFlag = false;
		}

		return resultFlag;
	}
}
