/*
 * Gives an EditText focus and the soft keyboard on tap, but only while the field is VISIBLE;
 * INVISIBLE or GONE fields ignore the tap.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityShowKeyboardClickListener implements View.OnClickListener {
	final  EntityUpdate entityUpdate;
	final EditText editText;

	EntityShowKeyboardClickListener( EntityUpdate entityUpdate,EditText editText) {
		this.entityUpdate=entityUpdate;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (editText.getVisibility() == View.VISIBLE) {
			editText.requestFocusFromTouch();
			InputMethodManager inputManager = (InputMethodManager) v
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// The caret goes to the end after the keyboard is requested, so new input appends; 1
			// is the SHOW_IMPLICIT flag.
			inputManager.showSoftInput(editText, 1);
			editText.setSelection(editText.getText().length());
		}

	}

}
