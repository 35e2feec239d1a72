/*
 * A tap on a row focuses its item_type_value field, asks the input method to show the keyboard and
 * places the cursor after the existing text.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class RegisterTenantInputListener implements OnClickListener{
	final RegisterTenant tenant;

	RegisterTenantInputListener(RegisterTenant tenant) {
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
		// Selection at the text length puts the cursor at the end; for example, text "abcd" gives
		// index 4.
		nameInput.setSelection(nameInput.getText().length());
	}

}
