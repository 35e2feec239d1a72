package com.quanorel.ingage.app.activity.others;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the conversation's messages again after every edit of the search box.
 */
class SearchTextWatcher implements TextWatcher {
	final MessageSearch search;

	SearchTextWatcher(MessageSearch search) {
		this.search = search;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		search.performSearch();
	}
}
