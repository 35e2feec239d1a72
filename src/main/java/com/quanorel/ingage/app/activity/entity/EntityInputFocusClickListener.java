/*
 * Gives an EditText focus and the soft keyboard when the view this listener is attached to is
 * tapped. Fields that are INVISIBLE or GONE ignore the tap.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityInputFocusClickListener implements View.OnClickListener {
	final EntityUpdate entityUpdate;
	final EditText editText;

	EntityInputFocusClickListener(EntityUpdate entityUpdate, EditText editText) {
		this.entityUpdate = entityUpdate;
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
			// Flag 1 is InputMethodManager.SHOW_IMPLICIT; the caret is then moved past the last
			// character so typing appends.
			inputManager.showSoftInput(editText, 1);
			editText.setSelection(editText.getText().length());
		}
	}
}
