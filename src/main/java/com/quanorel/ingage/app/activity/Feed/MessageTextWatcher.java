package com.quanorel.ingage.app.activity.Feed;

import android.text.Editable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * The comment's send button is enabled only while the input holds more than blanks.
 */
class MessageTextWatcher extends TextWatchers.AfterChange {
	final FeedContentDetail detail;

	MessageTextWatcher(FeedContentDetail detail) {
		this.detail = detail;
	}

	@Override
	public void afterTextChanged(Editable s) {
		detail.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
	}
}
