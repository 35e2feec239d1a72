package com.quanorel.ingage.app.activity.contact;

import android.view.View;
import android.widget.ImageView;

/**
 * The clear icon shows only while its text has focus.
 */
class FocusIconListener implements View.OnFocusChangeListener {
	final ContactCreate create;
	final ImageView icon;

	FocusIconListener(ContactCreate create, ImageView icon) {
		this.create = create;
		this.icon = icon;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		icon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
	}
}
