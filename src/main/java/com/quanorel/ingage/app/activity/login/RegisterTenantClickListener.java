/*
 * Focuses the text field inside a tapped row and opens the soft keyboard on it, leaving the cursor
 * after the last character.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class RegisterTenantClickListener implements OnClickListener{
	final RegisterTenant tenant;

	RegisterTenantClickListener(RegisterTenant tenant) {
		this.tenant = tenant;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// findViewById searches only v and its children, so this listener belongs on a view that
		// contains item_type_value.
		EditText nameInput = (EditText) v.findViewById(R.id.item_type_value);
		nameInput.requestFocusFromTouch();
		InputMethodManager keyboardManager = (InputMethodManager) v
				.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		keyboardManager.showSoftInput(nameInput,
				InputMethodManager.SHOW_IMPLICIT);
		nameInput.setSelection(nameInput.getText().length());
	}

}
