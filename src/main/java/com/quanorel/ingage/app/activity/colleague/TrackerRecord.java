/*
 * Text watcher that passes the whole search text to ColleagueForSelect.filterColleagues after each
 * edit, so the list follows every keystroke.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Filters ColleagueForSelect's list as the search text changes.
 */
class TrackerRecord extends TextWatchers.AfterChange {
	final ColleagueForSelect activity;

	TrackerRecord(ColleagueForSelect activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The full current text is sent, not just the change; a cleared field sends an empty
		// string.
		activity.filterColleagues(s.toString());
	}
}
