/*
 * Resets ObjectMain's pending feed draft when used as one button of the send-failed dialog from
 * RecordSendCallback: the picture and file path are cleared, the draft id goes to 0, and the input
 * leaves send mode.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearDraftClickListener implements View.OnClickListener {
	final RecordSendCallback callback;
	
	ClearDraftClickListener(RecordSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		callback.owner.runnable.main.setPictureUri((android.net.Uri) null);
		callback.owner.runnable.main.feedInput.setFilePath(null);
		callback.owner.runnable.main.draftId = 0;
		callback.owner.runnable.main.feedInput.setSendMode(false);
	}
}
