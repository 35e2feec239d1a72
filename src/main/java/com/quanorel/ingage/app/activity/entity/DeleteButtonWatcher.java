package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * While the field is focused, its delete button shows only when there is text to clear.
 */
class DeleteButtonWatcher extends TextWatchers.AfterChange {
	final DeleteButtonFocusListener owner;

	DeleteButtonWatcher(DeleteButtonFocusListener owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.group.findViewById(R.id.delete_all).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
