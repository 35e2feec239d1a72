/*
 * Posted to the UI thread when the playback loop ends; it restores the recording screen through
 * resetRecordingUi.
 */
package com.quanorel.ingage.app.activity.quickSign;

class PlaybackStopRunnable implements Runnable {
	PlaybackStopRunnable(PlaybackProgressRunnable playbackProgressRunnable) {
		this.playbackTask = playbackProgressRunnable;
	}

	final PlaybackProgressRunnable playbackTask;

	@Override
	public void run() {
		playbackTask.record.resetRecordingUi();
	}
}
