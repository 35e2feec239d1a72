package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "Take a photo" in the card menu: the menu closes and the card camera opens (request 20).
 */
class ScanCardListener implements View.OnClickListener {
	final ContactCreate create;

	ScanCardListener(ContactCreate create) {
		this.create = create;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		create.photoDialog.setVisibility(View.GONE);
		create.bindDealerListeners();
	}
}
