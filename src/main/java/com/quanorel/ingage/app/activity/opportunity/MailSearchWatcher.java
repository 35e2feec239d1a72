package com.quanorel.ingage.app.activity.opportunity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed mail search key, trimmed, for OpenRelatedMailClickListener.
 */
class MailSearchWatcher implements TextWatcher {
	final OpportunityRelatedMail mail;

	MailSearchWatcher(OpportunityRelatedMail mail) {
		this.mail = mail;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		mail.searchKey = s.toString().trim();
	}
}
