package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "Gallery" in the card menu: the menu closes and a picture is picked; onPictureSelected takes it.
 */
class CardGalleryClickListener implements View.OnClickListener {
	final ContactCreate create;

	CardGalleryClickListener(ContactCreate create) {
		this.create = create;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		create.photoDialog.setVisibility(View.GONE);
		create.pickPicture();
	}
}
