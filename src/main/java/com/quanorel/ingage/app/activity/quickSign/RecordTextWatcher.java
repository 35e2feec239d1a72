package com.quanorel.ingage.app.activity.quickSign;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit of the record text re-checks whether the sign button may be used.
 */
class RecordTextWatcher implements TextWatcher {
	final QuickSignRecord record;

	RecordTextWatcher(QuickSignRecord record) {
		this.record = record;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		record.updateSendButton();
	}
}
