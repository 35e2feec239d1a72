package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Address row of the edit form: its clear icon shows only while the address has text.
 */
class AddressTextWatcher extends TextWatchers.AfterChange {
	final EntityUpdate entityUpdate;

	AddressTextWatcher(EntityUpdate entityUpdate) {
		this.entityUpdate = entityUpdate;
	}

	@Override
	public void afterTextChanged(Editable s) {
		entityUpdate.addressItemRoot.findViewById(R.id.delete_all)
				.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
