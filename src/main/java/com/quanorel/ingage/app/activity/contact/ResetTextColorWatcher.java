package com.quanorel.ingage.app.activity.contact;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * A field marked red as repeated turns back to the normal text colour once it is edited.
 */
class ResetTextColorWatcher implements TextWatcher {
	final ContactCreate create;
	final TextView text;

	ResetTextColorWatcher(ContactCreate create, TextView text) {
		this.create = create;
		this.text = text;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		text.setTextColor(Color.parseColor("#FF333333"));
	}
}
