package com.quanorel.ingage.app.activity.inviteColleagues;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters ContactSelect's list as the search text changes.
 */
class SelectionRow implements TextWatcher {
	final ContactSelect activity;

	SelectionRow(ContactSelect activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.onSearchTextChanged(s.toString());
	}
}
