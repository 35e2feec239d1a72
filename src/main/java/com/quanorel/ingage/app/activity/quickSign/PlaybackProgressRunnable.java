/*
 * One playback tick, rescheduled every 50 ms on the record's timeHandler while playback runs. It
 * looks up the prompt and play button on first use and posts a UI update. It advances
 * playStartTime by 50 until the time passes recordSeconds in milliseconds or playing turns false,
 * then posts the stop UI and resets the position to zero.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.VoicePlayButton;

class PlaybackProgressRunnable implements Runnable {
	PlaybackProgressRunnable(QuickSignRecord mainActivity) {
		this.record = mainActivity;
	}

	final QuickSignRecord record;

	@Override
	public void run() {
		if (record.promptLabel == null) {
			record.promptLabel = (TextView) record.findViewById(R.id.prompt);
		}
		if (record.playVoiceButton == null) {
			record.playVoiceButton = (VoicePlayButton) record.findViewById(R.id.play_voice);
		}

		// For a 3 s recording, ticks run at 0, 50 and on through 3000 ms, 61 in all; the tick at
		// 3050 takes the stop branch.
		if (record.playing && record.playStartTime <= (record.recordSeconds * 1000)) {

			record.runOnUiThread(new PlaybackTickUiRunnable(this));
			record.playStartTime += 50;
			record.timeHandler.postDelayed(record.playbackProgressRunnable, 50);
		} else {
			// 播放停止、相应的UI
			record.runOnUiThread(new PlaybackStopRunnable(this));
			record.playStartTime = 0;
		}
	}
}
