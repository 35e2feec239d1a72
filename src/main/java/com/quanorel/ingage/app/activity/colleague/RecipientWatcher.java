/*
 * Keeps ColleagueDisplay's filter in step with its search field: after every edit, the whole
 * current text goes to onSearchTextChanged.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Filters ColleagueDisplay's list as the search text changes.
 */
class RecipientWatcher extends TextWatchers.AfterChange {
	final ColleagueDisplay activity;

	RecipientWatcher(ColleagueDisplay activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An emptied field sends "", not null.
		activity.onSearchTextChanged(s.toString());
	}
}
