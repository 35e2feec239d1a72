/*
 * On tap, hides the owner's separator view. Then, if the row's edit_now box is visible, it focuses
 * the box, opens the soft keyboard and moves the cursor to the end of its text.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class EditNowShowKeyboardClickListener implements View.OnClickListener {
	final EntityDataHolder owner;
	final View view;
	EditNowShowKeyboardClickListener(EntityDataHolder edh, View recordView) {
		this.owner = edh;
		this.view = recordView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (owner.separatorView != null) {
			owner.separatorView.setVisibility(View.GONE);
		}
		EditText tempText = (EditText) view.findViewById(R.id.edit_now);
		// A hidden edit box is left alone, so the tap then only hides the separator.
		if (tempText.getVisibility() == View.VISIBLE) {
			tempText.requestFocusFromTouch();
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(tempText, InputMethodManager.SHOW_IMPLICIT);
			// Putting the cursor at the text length makes new typing append.
			tempText.setSelection(tempText.getText().length());
		}
	}
}
