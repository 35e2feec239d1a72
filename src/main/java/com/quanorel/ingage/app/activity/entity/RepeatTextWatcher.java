package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonItem;

/**
 * Keeps the item value of a replaced text row in step with what is typed into it.
 */
class RepeatTextWatcher implements TextWatcher {
	final EntityUpdate entityUpdate;
	final JsonItem item;
	final EditText editText;

	RepeatTextWatcher(EntityUpdate entityUpdate, JsonItem item, EditText editText) {
		this.entityUpdate = entityUpdate;
		this.item = item;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		item.itemValue = editText.getText().toString();
	}
}
