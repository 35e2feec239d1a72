/*
 * Send button listener that starts a feed send through ObjectMain.uploadPictures with null, while
 * the resend path passes stored pictures.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendFeedClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	SendFeedClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.uploadPictures(null);
	}
}
