package com.quanorel.ingage.app.activity.colleague;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters ColleagueForSelect's list as the search text changes.
 */
class TrackerRecord implements TextWatcher {
	final ColleagueForSelect activity;

	TrackerRecord(ColleagueForSelect activity) {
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
		activity.filterColleagues(s.toString());
	}
}
