package com.quanorel.ingage.app.activity.Feed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The comment's send button is enabled only while the input holds more than blanks.
 */
class MessageTextWatcher implements TextWatcher {
	final FeedContentDetail detail;

	MessageTextWatcher(FeedContentDetail detail) {
		this.detail = detail;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		detail.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
	}
}
