/*
 * Passes each edit of the search text, as a String, to GroupList.search. It keeps no state besides
 * that GroupList.
 */
package com.quanorel.ingage.app.activity.group;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Searches GroupList as its search text changes.
 */
class SearchWatcher extends TextWatchers.AfterChange {
	final GroupList list;

	SearchWatcher(GroupList list) {
		this.list = list;
	}

	@Override
	public void afterTextChanged(Editable s) {
		list.search(s.toString());
	}
}
