/*
 * Updates the playback UI for one 50 ms tick by setting the play button's progress against the
 * recording length in milliseconds and, on whole seconds, showing the elapsed seconds in the
 * prompt.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.text.TextUtils;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class PlaybackTickUiRunnable implements Runnable {
	PlaybackTickUiRunnable(PlaybackProgressRunnable playbackProgressRunnable) {
		this.playbackTask = playbackProgressRunnable;
	}

	final PlaybackProgressRunnable playbackTask;

	@Override
	public void run() {
		// Only whole-second positions update the label: 2000 ms shows 2 plus the seconds suffix,
		// while 2050 ms leaves it unchanged.
		if (playbackTask.record.playStartTime % 1000 == 0) {
			if (playbackTask.record.playing) {
				playbackTask.record.promptLabel
						.setText(playbackTask.record.playStartTime / 1000 + LabelUtils.getTemplateString(playbackTask.record,R.string.second));
			}
		}
		playbackTask.record.playVoiceButton.setPlayProgress(playbackTask.record.playStartTime, playbackTask.record.recordSeconds * 1000);
		// With no recording path, the prompt is reset to the touch-to-record hint, which overrides
		// any seconds text set above.
		if (TextUtils.isEmpty(playbackTask.record.voicePath)) {
			TextView promptLabel = (TextView) playbackTask.record.findViewById(R.id.prompt);
			promptLabel.setText(LabelUtils.getTemplateString(playbackTask.record,R.string.touch_record));
		}
	}
}
