package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.R;

/**
 * Address row of the edit form: its clear icon shows only while the address has text.
 */
class AddressTextWatcher implements TextWatcher {
	final EntityUpdate entityUpdate;

	AddressTextWatcher(EntityUpdate entityUpdate) {
		this.entityUpdate = entityUpdate;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		entityUpdate.addressItemRoot.findViewById(R.id.delete_all)
				.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
