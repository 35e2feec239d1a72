package com.quanorel.ingage.app.activity.opportunity;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Keeps the typed mail search key, trimmed, for OpenRelatedMailClickListener.
 */
class MailSearchWatcher extends TextWatchers.AfterChange {
	final OpportunityRelatedMail mail;

	MailSearchWatcher(OpportunityRelatedMail mail) {
		this.mail = mail;
	}

	@Override
	public void afterTextChanged(Editable s) {
		mail.searchKey = s.toString().trim();
	}
}
