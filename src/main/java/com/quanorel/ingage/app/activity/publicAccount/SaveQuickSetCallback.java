package com.quanorel.ingage.app.activity.publicAccount;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the pool list: every change filters the loaded records by the typed text.
 */
class SaveQuickSetCallback implements TextWatcher {
	final AccountHighSeaPoolList list;

	SaveQuickSetCallback(AccountHighSeaPoolList list) {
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
		list.filterSearch(s.toString());
	}
}
