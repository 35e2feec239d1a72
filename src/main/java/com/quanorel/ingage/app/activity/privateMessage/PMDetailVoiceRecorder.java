/*
 * A voice recorder for PMDetail that calls the activity's sendCurrentInput once a recording is
 * ready.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;

class PMDetailVoiceRecorder extends VoiceRecorder {
	final PMDetail detail;

	PMDetailVoiceRecorder(PMDetail detail, Activity act) {
		super(act);
		this.detail = detail;
	}

	@Override
	public void onRecordReady() {
		detail.sendCurrentInput();
	}
}
