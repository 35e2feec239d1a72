/*
 * Give-up button of the send-failed dialog: it clears the picture, the recording path and the
 * attachment type and leaves send mode. The typed text and recorder.seconds are kept.
 */
package com.quanorel.ingage.app.activity.entity;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DiscardDraftListener implements View.OnClickListener {
	final SendMessageCallback owner;

	DiscardDraftListener(SendMessageCallback owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.entityShow.setPictureUri((Uri) null);
		owner.entityShow.recorder.setFilePath(null);
		owner.entityShow.attachmentType = 0;
		owner.entityShow.recorder.setSendMode(false);
	}
}
