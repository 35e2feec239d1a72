package com.quanorel.ingage.app.activity.publicAccount;

/**
 * Search box of the pool list: every change filters the loaded records by the typed text, as
 * LeadHighSeaPoolSearchTextWatcher does.
 */
class AccountHighSeaPoolSearchTextWatcher extends LeadHighSeaPoolSearchTextWatcher {

	AccountHighSeaPoolSearchTextWatcher(AccountHighSeaPoolList list) {
		super(list);
	}
}
