package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Keeps the item value of a replaced text row in step with what is typed into it.
 */
class RepeatTextWatcher extends TextWatchers.AfterChange {
	final EntityUpdate entityUpdate;
	final JsonItem item;
	final EditText editText;

	RepeatTextWatcher(EntityUpdate entityUpdate, JsonItem item, EditText editText) {
		this.entityUpdate = entityUpdate;
		this.item = item;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		item.itemValue = editText.getText().toString();
	}
}
