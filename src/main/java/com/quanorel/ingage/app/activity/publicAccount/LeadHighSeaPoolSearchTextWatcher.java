package com.quanorel.ingage.app.activity.publicAccount;

import android.text.Editable;

import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Search box of the pool list: every change filters the loaded records by the typed text.
 */
class LeadHighSeaPoolSearchTextWatcher extends TextWatchers.AfterChange {
	final EntityList list;

	LeadHighSeaPoolSearchTextWatcher(EntityList list) {
		this.list = list;
	}

	@Override
	public void afterTextChanged(Editable s) {
		list.filterSearch(s.toString());
	}
}
