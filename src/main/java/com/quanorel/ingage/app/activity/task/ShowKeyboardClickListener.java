/*
 * Focuses the item_type_value field inside the clicked row and raises the soft keyboard for it.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ShowKeyboardClickListener implements View.OnClickListener {

	final TaskCreate taskCreate;

	ShowKeyboardClickListener(TaskCreate taskCreate) {
		this.taskCreate = taskCreate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The field is looked up inside the clicked view, so this listener belongs on a row that
		// holds one; afterwards the caret is placed after the last character.
		EditText editText = (EditText) v.findViewById(R.id.item_type_value);
		editText.requestFocusFromTouch();
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		editText.setSelection(editText.getText().length());
	}
}
