/*
 * On click, gives focus to the bound EditText, asks the input method service to show the keyboard
 * for it, and moves the caret to the end of its text.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExtendedItemShowKeyboardClickListener implements View.OnClickListener {
	ExtendedItemShowKeyboardClickListener(EntityDataHolder owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	final EntityDataHolder owner;
	final EditText editText;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Focus is requested first because showSoftInput acts on the view that has focus.
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		// setSelection(length) puts the caret after the last character; an empty field gives
		// position 0.
		int length = editText.getText().length();
		editText.setSelection(length);
	}

}
