/*
 * Second step of the keyboard pop-up on the registration form: runs on the UI thread and asks the
 * input method to show the soft keyboard for RegisterTenant's companyNameInput.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

class RegisterTenantKeyboardPostRunnable implements Runnable {
	final RegisterTenantKeyboardRunnable outer;

	RegisterTenantKeyboardPostRunnable(RegisterTenantKeyboardRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		InputMethodManager keyboardManager = (InputMethodManager) outer.tenant
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		keyboardManager.showSoftInput(outer.tenant.companyNameInput,
				InputMethodManager.SHOW_IMPLICIT);
	}

}
