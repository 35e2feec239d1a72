/*
 * Forwards every edit of the search box, as a String, to ContactSelect.onSearchTextChanged. It
 * holds only that activity.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Filters ContactSelect's list as the search text changes.
 */
class ContactSearchWatcher extends TextWatchers.AfterChange {
	final ContactSelect activity;

	ContactSearchWatcher(ContactSelect activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.onSearchTextChanged(s.toString());
	}
}
