/*
 * Click handler that ContactCreate attaches to a form row; it acts on the EditText given at
 * construction, not on the view that was clicked.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Tapping the row focuses its text, opens the keyboard and puts the cursor at the end.
 */
class EditTextFocusListener implements View.OnClickListener {
	final ContactCreate create;
	final EditText editText;

	EditTextFocusListener(ContactCreate create, EditText editText) {
		this.create = create;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Hidden or gone fields are ignored, so the keyboard does not open for text the user
		// cannot see.
		if (editText.getVisibility() == View.VISIBLE) {
			editText.requestFocusFromTouch();
			((InputMethodManager) create.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText,
					InputMethodManager.SHOW_IMPLICIT);
			// Placing the selection at the text length puts the cursor after the last character.
			editText.setSelection(editText.getText().length());
		}
	}
}
