/*
 * On a click, focuses the row's item_type_value field as if touched, shows the soft keyboard for
 * it and moves the cursor to the end.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class RegisterTenantEditListener implements OnClickListener{
	final RegisterTenant tenant;

	RegisterTenantEditListener(RegisterTenant tenant) {
		this.tenant = tenant;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The field is looked up inside the clicked view, so a view without it gives null and the
		// next call throws.
		EditText nameInput = (EditText) v.findViewById(R.id.item_type_value);
		nameInput.requestFocusFromTouch();
		InputMethodManager keyboardManager = (InputMethodManager) v
				.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		keyboardManager.showSoftInput(nameInput,
				InputMethodManager.SHOW_IMPLICIT);
		nameInput.setSelection(nameInput.getText().length());
	}

}
