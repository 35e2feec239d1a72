/*
 * Moves focus to the condition screen's value field, puts the caret after its last character, and
 * asks the input method to show the soft keyboard for that field.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseConditionShowKeyboardClickListener implements View.OnClickListener {
	final ChooseTheCondition condition;
	
	ChooseConditionShowKeyboardClickListener(ChooseTheCondition condition) {
		this.condition = condition;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		condition.valueEdit.requestFocus();// 获取焦点
		// Setting the selection at the text length places the caret at the end; for example, it is
		// 5 for "12345", so typing appends.
		condition.valueEdit
				.setSelection(condition.valueEdit.getText().length());
		InputMethodManager imm = (InputMethodManager) condition
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(condition.valueEdit,
				InputMethodManager.SHOW_IMPLICIT);
	}
}
