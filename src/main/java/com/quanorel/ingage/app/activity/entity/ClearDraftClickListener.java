package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Give-up choice: drops image, attachment and draft id, then saves; the text field and selection
 * index stay.
 */
class ClearDraftClickListener implements View.OnClickListener {
	final RecordSendCallback callback;
	
	ClearDraftClickListener(RecordSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		callback.owner.parent.entity.setImageUri(null);
		callback.owner.parent.entity.feedInput.setAttachment(null);
		callback.owner.parent.entity.draftId = 0;
		callback.owner.parent.entity.saveFeedInput(false);
	}
}
