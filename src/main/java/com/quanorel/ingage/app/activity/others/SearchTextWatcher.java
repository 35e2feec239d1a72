package com.quanorel.ingage.app.activity.others;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Searches the conversation's messages again after every edit of the search box.
 */
class SearchTextWatcher extends TextWatchers.AfterChange {
	final MessageSearch search;

	SearchTextWatcher(MessageSearch search) {
		this.search = search;
	}

	@Override
	public void afterTextChanged(Editable s) {
		search.performSearch();
	}
}
