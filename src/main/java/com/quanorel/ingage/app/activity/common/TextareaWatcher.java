package com.quanorel.ingage.app.activity.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Confirm is offered only while the text differs from the one passed in, so an unchanged text is
 * not saved again.
 */
class TextareaWatcher implements TextWatcher {
	final TextareaEdit edit;

	TextareaWatcher(TextareaEdit edit) {
		this.edit = edit;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		edit.confirmButton.setEnabled(!TextUtils.equals(s.toString(), edit.getIntent().getStringExtra("value")));
	}
}
