package com.quanorel.ingage.app.FMCG.widget;

import android.text.Editable;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Keeps a product row's text item value in step with what the user types.
 */
class TextItemWatcher extends TextWatchers.AfterChange {
	final ProductItemView view;
	final JsonItem item;

	TextItemWatcher(ProductItemView view, JsonItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public void afterTextChanged(Editable s) {
		item.setItemValue(s.toString());
	}
}
