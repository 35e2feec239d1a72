/*
 * Retry path of the send-failed dialog: it calls ObjectMain.uploadPictures again with the pictures
 * held by the SubmitRequestRunnable that made the failed request.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResendClickListener implements View.OnClickListener {
	final RecordSendCallback callback;
	
	ResendClickListener(RecordSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		callback.owner.runnable.main.uploadPictures(callback.owner.runnable.pictures);
	}
}
