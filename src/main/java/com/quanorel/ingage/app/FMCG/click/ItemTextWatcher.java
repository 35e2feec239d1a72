package com.quanorel.ingage.app.FMCG.click;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Keeps a visit field's item value in step with its text; the clear button shows only while there
 * is text to clear.
 */
class ItemTextWatcher extends TextWatchers.AfterChange {
	final VisitItemViewFactory factory;
	final View clearButton;
	final JsonItem item;

	ItemTextWatcher(VisitItemViewFactory factory, View clearButton, JsonItem item) {
		this.factory = factory;
		this.clearButton = clearButton;
		this.item = item;
	}

	@Override
	public void afterTextChanged(Editable s) {
		item.setItemValue(s.toString());
		clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}
}
