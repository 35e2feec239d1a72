package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Typed condition value: confirm is offered only while the value box holds text.
 */
class ConditionValueWatcher extends TextWatchers.AfterChange {
	final ChooseTheCondition condition;

	ConditionValueWatcher(ChooseTheCondition condition) {
		this.condition = condition;
	}

	@Override
	public void afterTextChanged(Editable s) {
		condition.confirmButton.setEnabled(!TextUtils.isEmpty(s));
	}
}
