package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.R;

/**
 * Filters the current tab of an EntityList as the search text changes; the clear button shows
 * while there is text.
 */
class EntityListSearchWatcher implements TextWatcher {
	final EntityList list;

	EntityListSearchWatcher(EntityList list) {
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
		list.findViewById(R.id.clear).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
		list.filterSearch(s.toString());
	}
}
