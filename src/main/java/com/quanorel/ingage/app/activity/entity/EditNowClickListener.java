/*
 * On click, hides the holder's separator view when there is one. It then focuses the edit_now
 * field found inside the bound view, opens the soft keyboard for it and puts the caret after its
 * last character.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class EditNowClickListener implements View.OnClickListener {
	EditNowClickListener(EntityDataHolder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	final EntityDataHolder owner;
	final View view;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// separatorView may be null, so it is hidden only when present.
		if (owner.separatorView != null) {
			owner.separatorView.setVisibility(View.GONE);
		}
		EditText editNow = (EditText) view.findViewById(R.id.edit_now);
		// An edit_now field that is not VISIBLE gets no focus and no keyboard.
		if (editNow.getVisibility() == View.VISIBLE) {
			editNow.requestFocusFromTouch();
			InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(editNow, InputMethodManager.SHOW_IMPLICIT);
			// Selecting at the text length puts the caret at the end; for example, "abcde" gives
			// 5.
			int length = editNow.getText().length();
			editNow.setSelection(length);
		}
	}

}
