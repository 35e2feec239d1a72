package com.quanorel.ingage.app.activity.workreport;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows a chosen checker's name in the normal text colour; an empty field keeps the grey
 * "necessary" hint.
 */
class RecipientWatcher implements TextWatcher {
	final WorkReportCreate activity;

	RecipientWatcher(WorkReportCreate activity) {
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
		if (!TextUtils.isEmpty(s)) {
			activity.recipientView.setTextColor(Color.parseColor("#FF292F33"));
		}
	}
}
