package com.quanorel.ingage.app.FMCG.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanorel.ingage.app.JsonElement.JsonItem;

/**
 * Keeps a product row's text item value in step with what the user types.
 */
class TerminalLoadCallback implements TextWatcher {
	final ProductItemView view;
	final JsonItem item;

	TerminalLoadCallback(ProductItemView view, JsonItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		item.setItemValue(s.toString());
	}
}
