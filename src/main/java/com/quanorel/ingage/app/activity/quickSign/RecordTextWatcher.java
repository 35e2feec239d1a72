package com.quanorel.ingage.app.activity.quickSign;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Each edit of the record text re-checks whether the sign button may be used.
 */
class RecordTextWatcher extends TextWatchers.AfterChange {
	final QuickSignRecord record;

	RecordTextWatcher(QuickSignRecord record) {
		this.record = record;
	}

	@Override
	public void afterTextChanged(Editable s) {
		record.updateSendButton();
	}
}
