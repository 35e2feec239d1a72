/*
 * Brings up the keyboard for the field in a clicked row: focus as if touched, an implicit
 * soft-input request, then the cursor at the end of the text.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class RegisterTenantKeyboardListener implements OnClickListener {
	final RegisterTenant tenant;

	RegisterTenantKeyboardListener(RegisterTenant tenant) {
		this.tenant = tenant;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Found within v only, so v must contain an item_type_value view or this is null.
		EditText nameInput = (EditText) v.findViewById(R.id.item_type_value);
		nameInput.requestFocusFromTouch();
		InputMethodManager keyboardManager = (InputMethodManager) v
				.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		keyboardManager.showSoftInput(nameInput,
				InputMethodManager.SHOW_IMPLICIT);
		nameInput.setSelection(nameInput.getText().length());
	}
}
