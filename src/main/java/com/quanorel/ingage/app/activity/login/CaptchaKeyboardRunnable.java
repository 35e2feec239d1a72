/*
 * Opens the soft keyboard on the captcha input of the check-code screen, running on the UI thread.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class CaptchaKeyboardRunnable implements Runnable {

	CaptchaKeyboardRunnable(CheckCodeShowKeyboardRunnable runner) {
		this.runner = runner;
	}

	final CheckCodeShowKeyboardRunnable runner;

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) runner.checkCode.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks the request as one the user did not make directly.
		imm.showSoftInput(runner.checkCode.captchaInput, 
				InputMethodManager.SHOW_IMPLICIT);
	}
}
