package com.quanorel.ingage.app.activity.workreport;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Shows a chosen checker's name in the normal text colour; an empty field keeps the grey
 * "necessary" hint.
 */
class RecipientWatcher extends TextWatchers.AfterChange {
	final WorkReportCreate activity;

	RecipientWatcher(WorkReportCreate activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(s)) {
			activity.recipientView.setTextColor(Color.parseColor("#FF292F33"));
		}
	}
}
