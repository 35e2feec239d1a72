/*
 * Gives focus to the Login screen's account field, moves the cursor to the end of its text, then
 * asks the input method to show the soft keyboard for it.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusLoginInputRunnable implements Runnable {

	final Login login;

	FocusLoginInputRunnable(Login login) {
		this.login = login;
	}

	@Override
	public void run() {
		login.accountField.requestFocus();
		// Selecting at the text length puts the cursor after the last character, or at 0 when the
		// field is empty.
		login.accountField.setSelection(login.accountField.getText().length());
		((InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(login.accountField,
				InputMethodManager.SHOW_IMPLICIT);
	}

}
