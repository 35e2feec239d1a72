package com.quanorel.ingage.app.FMCG.activity.work;

import android.text.Editable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Keeps the trimmed keyword; the button beside the box reads "search" while there is one and
 * "cancel" while it is empty.
 */
class SearchTextWatcher extends TextWatchers.AfterChange {
	final WorkSearchInventory activity;

	SearchTextWatcher(WorkSearchInventory activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.keyword = s.toString().trim();
		activity.cancelSearchText.setText(LabelUtils.getLabelFromApp(
				TextUtils.isEmpty(activity.keyword) ? R.string.cancel : R.string.search));
	}
}
