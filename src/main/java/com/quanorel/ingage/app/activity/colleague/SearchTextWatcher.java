/*
 * Same relay as RecipientWatcher but for ColleagueSelect: after each edit the full text, not only
 * the changed part, is passed on.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Filters ColleagueSelect's list as the search text changes.
 */
class SearchTextWatcher extends TextWatchers.AfterChange {
	final ColleagueSelect activity;

	SearchTextWatcher(ColleagueSelect activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clearing the field passes an empty string.
		activity.onSearchTextChanged(s.toString());
	}
}
