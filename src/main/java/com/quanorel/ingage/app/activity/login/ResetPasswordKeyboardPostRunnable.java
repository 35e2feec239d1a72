/*
 * Second step of the keyboard pop-up on the reset screen: runs on the UI thread and asks the input
 * method to show the soft keyboard for ResetPassword's newPasswordInput.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

class ResetPasswordKeyboardPostRunnable implements Runnable{
	final ResetPasswordKeyboardRunnable outer;
	ResetPasswordKeyboardPostRunnable(ResetPasswordKeyboardRunnable outer){
		this.outer = outer;
	}
	@Override
	public void run() {
		InputMethodManager keyboardManager = (InputMethodManager) 
				outer.password.getSystemService(Activity.INPUT_METHOD_SERVICE);
		keyboardManager.showSoftInput(outer.password.newPasswordInput,
				InputMethodManager.SHOW_IMPLICIT);
	}
	
}
