package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Typed condition value: confirm is offered only while the value box holds text.
 */
class MonthChoiceListener implements TextWatcher {
	final ChooseTheCondition condition;

	MonthChoiceListener(ChooseTheCondition condition) {
		this.condition = condition;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		condition.confirmButton.setEnabled(!TextUtils.isEmpty(s));
	}
}
