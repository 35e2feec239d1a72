/*
 * Lets a tap on a row edit its value. It finds item_type_value inside the clicked view, focuses it
 * from touch, shows the keyboard and moves the caret to the end.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

final class FocusEditClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The clicked view must contain an EditText with id item_type_value, or the cast or the
		// calls below fail.
		EditText editText = (EditText) v.findViewById(R.id.item_type_value);
		editText.requestFocusFromTouch();
		InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		int length = editText.getText().length();
		editText.setSelection(length);
	}
}
