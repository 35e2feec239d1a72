package com.quanorel.ingage.app.activity.common;

import android.text.Editable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Confirm is offered only while the text differs from the one passed in, so an unchanged text is
 * not saved again.
 */
class TextareaWatcher extends TextWatchers.AfterChange {
	final TextareaEdit edit;

	TextareaWatcher(TextareaEdit edit) {
		this.edit = edit;
	}

	@Override
	public void afterTextChanged(Editable s) {
		edit.confirmButton.setEnabled(!TextUtils.equals(s.toString(), edit.getIntent().getStringExtra("value")));
	}
}
