/*
 * Renders one recording tick and enforces the 60 s limit, setting the record button's progress
 * against 60000 ms each tick. From 55 s the button paint turns red. At 60 s the recording ends:
 * the prompt shows the timeout text and the flags are set. The recording is uploaded, and the UI
 * swaps the record button for the delete and play controls, with TimeoutResetRunnable posted one
 * second later.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class RecordTickUiRunnable implements Runnable {
	RecordTickUiRunnable(RecordTickRunnable recordTickRunnable) {
		this.recordTask = recordTickRunnable;
	}

	final RecordTickRunnable recordTask;

	@Override
	public void run() {
		// 录制时长剩5s提示
		if (recordTask.record.recordStartTime <= 60000 && recordTask.record.recordStartTime % 50 == 0) {
			// recordStartTime moves only in steps of 50 from 0, so the modulo check passes on each
			// tick. Integer division gives whole seconds: 55950 ms gives 55 and the red warning,
			// while 60000 ms gives 60 and the timeout branch.
			long s = (recordTask.record.recordStartTime) / 1000;
			if (s >= 55) {
				if (s < 60) {
					recordTask.record.beginRecordingButton.getPaint()
							.setColor(recordTask.record.getResources().getColor(R.color.record_red));
				} else {
					// 倒计时结束
					((TextView) recordTask.record.findViewById(R.id.prompt)).setText(LabelUtils.getTemplateString(recordTask.record,R.string.time_out));
					((ImageView) recordTask.record.findViewById(R.id.new_recording)).setImageResource(R.drawable.new_recording_pressed);
					// Setting recordPressed stops RecordTickRunnable from rescheduling, and
					// recordTooShort makes RecordInitRunnable skip starting the timer.
					recordTask.record.recordPressed = true;
					recordTask.record.recordTooShort = true;
					// This code runs on the UI thread, so the new Handler is bound to the main
					// looper.
					new Handler().postDelayed(new TimeoutResetRunnable(this), 1000);
					recordTask.record.beginRecordingButton.setBackgroundResource(R.drawable.voice_record_normal);
					recordTask.record.findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
					recordTask.record.uploadRecording();
					recordTask.record.findViewById(R.id.play_voice).setVisibility(View.VISIBLE);
					recordTask.record.findViewById(R.id.begin_the_recording).setVisibility(View.GONE);
				}
			}
			recordTask.record.beginRecordingButton.setPlayProgress(recordTask.record.recordStartTime, 60000);
		}
	}
}
