package com.quanorel.ingage.app.activity.group;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches GroupList as its search text changes.
 */
class SearchWatcher implements TextWatcher {
	final GroupList list;

	SearchWatcher(GroupList list) {
		this.list = list;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		list.search(s.toString());
	}
}
