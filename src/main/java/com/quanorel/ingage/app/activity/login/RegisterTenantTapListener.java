/*
 * Clicking a row focuses its item_type_value field, opens the soft keyboard for it and leaves the
 * cursor after the final character.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class RegisterTenantTapListener implements OnClickListener {
	final RegisterTenant tenant;

	RegisterTenantTapListener(RegisterTenant tenant) {
		this.tenant = tenant;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		EditText nameInput = (EditText) v.findViewById(R.id.item_type_value);
		nameInput.requestFocusFromTouch();
		InputMethodManager keyboardManager = (InputMethodManager) v
				.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		keyboardManager.showSoftInput(nameInput,
				InputMethodManager.SHOW_IMPLICIT);
		// Placing the selection at the text length moves the cursor to the end instead of where
		// the touch landed.
		nameInput.setSelection(nameInput.getText().length());
	}
}
