/*
 * Moves the keyboard-showing step onto the UI thread of InputCheckCode through
 * CaptchaKeyboardRunnable.
 */
package com.quanorel.ingage.app.activity.login;

class CheckCodeShowKeyboardRunnable implements Runnable {
	
	CheckCodeShowKeyboardRunnable(InputCheckCode inputCheckCode) {
		this.checkCode = inputCheckCode;
	}

	final InputCheckCode checkCode;

	@Override
	public void run() {
		checkCode.runOnUiThread(new CaptchaKeyboardRunnable(this));
	}
}
