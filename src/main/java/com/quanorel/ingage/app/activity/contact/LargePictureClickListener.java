package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Tapping the card picture offers take, choose or delete.
 */
class LargePictureClickListener implements View.OnClickListener {
	final ContactCreate create;

	LargePictureClickListener(ContactCreate create) {
		this.create = create;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		create.showPhotoOptions(true);
	}
}
