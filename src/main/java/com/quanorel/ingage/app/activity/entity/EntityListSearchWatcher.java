package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Filters the current tab of an EntityList as the search text changes; the clear button shows
 * while there is text.
 */
class EntityListSearchWatcher extends TextWatchers.AfterChange {
	final EntityList list;

	EntityListSearchWatcher(EntityList list) {
		this.list = list;
	}

	@Override
	public void afterTextChanged(Editable s) {
		list.findViewById(R.id.clear).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
		list.filterSearch(s.toString());
	}
}
