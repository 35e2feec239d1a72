/*
 * On tap, if the row's edit_now box is visible, gives it focus and closes the soft keyboard
 * through the row's window token. It also moves the cursor to the end of the text; when the box is
 * hidden the tap does nothing.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class HideKeyboardClickListener implements View.OnClickListener {
	final EntityDataHolder owner;
	final View view;
	HideKeyboardClickListener(EntityDataHolder edh, View recordView) {
		this.owner = edh;
		this.view = recordView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		EditText tempText = (EditText) view.findViewById(R.id.edit_now);
		if (tempText.getVisibility() == View.VISIBLE) {
			// Focus is still taken here even though the keyboard is closed right after.
			tempText.requestFocusFromTouch();
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			tempText.setSelection(tempText.getText().length());
		}
	}
}
